package fenviLia.Bean.ContinuEdu;

import java.io.Serializable;

/**
 * Id and name of a research subject; there is no constructor, so only the default one exists.
 */
public class DtcourseTypeBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public  String dttid; // 研究科目id
	public  String dttname; // 研究科目名
	public String getDttid() {
		return dttid;
	}
	public void setDttid(String dttid) {
		this.dttid = dttid;
	}
	public String getDttname() {
		return dttname;
	}
	public void setDttname(String dttname) {
		this.dttname = dttname;
	}

	
}
