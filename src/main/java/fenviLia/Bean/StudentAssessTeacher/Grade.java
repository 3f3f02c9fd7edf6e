/*
 * Holds three string values for a class and grade record, and each getter returns "" when its
 * field is null or holds the text "null". For example, setNjid("null") followed by getNjid() gives
 * "", and the setters store input unchanged.
 */
package fenviLia.Bean.StudentAssessTeacher;

import java.io.Serializable;

public class Grade implements Serializable{
	private static final long serialVersionUID = 1L;
	//班级ID
	private String csid;
	//年级id
	private String njid;
	//年级名称
	private String njname;
	public String getCsid() {
		return (csid!=null&&!"null".equals(csid))?csid:"";
	}
	public void setCsid(String csid) {
		this.csid = csid;
	}
	public String getNjid() {
		return (njid!=null&&!"null".equals(njid))?njid:"";
	}
	public void setNjid(String njid) {
		this.njid = njid;
	}
	public String getNjname() {
		return (njname!=null&&!"null".equals(njname))?njname:"";
	}
	public void setNjname(String njname) {
		this.njname = njname;
	}
	
}
