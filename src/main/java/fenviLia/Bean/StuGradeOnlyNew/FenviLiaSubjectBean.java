/*
 * Pairs a subject id with its display name for a selectable subject list. Both are public strings
 * kept exactly as given, with no check that either is non-null.
 */
package fenviLia.Bean.StuGradeOnlyNew;

import java.io.Serializable;

/**
 * 成绩下边界面 -科目筛选列表-
 * **/
public class FenviLiaSubjectBean implements Serializable{
	private static final long serialVersionUID = 1L;
	
	//科目ID
	public String stid;
	//科目名称
	public String stname;
	
	
	public FenviLiaSubjectBean() {
		super();
	}


	public FenviLiaSubjectBean(String stid, String stname) {
		super();
		this.stid = stid;
		this.stname = stname;
	}


	public void setStid(String stid) {
		this.stid = stid;
	}
	public void setStname(String stname) {
		this.stname = stname;
	}
	
	public String getStid() {
		return stid;
	}
	public String getStname() {
		return stname;
	}
	
	
}
