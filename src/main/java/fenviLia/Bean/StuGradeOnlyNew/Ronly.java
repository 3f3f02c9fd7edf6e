/*
 * Carries one entry of an exam list as nine public string fields. There is no explicit
 * constructor, so each instance starts with every field null and is filled through setters or by
 * direct field access. Nothing parses the date or count values.
 */
package fenviLia.Bean.StuGradeOnlyNew;

import java.io.Serializable;

/**
 * 学生考试列表信息
 **/
public class Ronly implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String mnumber;
	public String mername;
	public String mename;	//考试名称
	public String mebdate;	//开始时间
	public String meedate;	//结束时间
	public String srname;	//	参考班级
	public String dxqnjckrs;	//本年级本学期参考人数
	public String jmjfzf;	//本车科 总分
	
	
	
	
	
	
	public String getMebid() {
		return mebid;
	}
	public void setMebid(String mebid) {
		this.mebid = mebid;
	}
	/**
	 * Declared after its accessors, which Java allows. A field of the same name sits first in
	 * StuTotalScoreAnalBean.
	 */
	public String mebid;
	
	
	
	public String getJmjfzf() {
		return jmjfzf;
	}
	public void setJmjfzf(String jmjfzf) {
		this.jmjfzf = jmjfzf;
	}
	
	
	public String getDxqnjckrs() {
		return dxqnjckrs;
	}
	public void setDxqnjckrs(String dxqnjckrs) {
		this.dxqnjckrs = dxqnjckrs;
	}
	public String getSrname() {
		return srname;
	}
	public void setSrname(String srname) {
		this.srname = srname;
	}
	public String getMnumber() {
		return mnumber;
	}
	public void setMnumber(String mnumber) {
		this.mnumber = mnumber;
	}
	public String getMername() {
		return mername;
	}
	public void setMername(String mername) {
		this.mername = mername;
	}
	public String getMename() {
		return mename;
	}
	public void setMename(String mename) {
		this.mename = mename;
	}
	public String getMebdate() {
		return mebdate;
	}
	public void setMebdate(String mebdate) {
		this.mebdate = mebdate;
	}
	public String getMeedate() {
		return meedate;
	}
	public void setMeedate(String meedate) {
		this.meedate = meedate;
	}
	
	
	
	
}
