/*
 * Holds one system-year record as text: its id, name, start and end times, year value and a
 * remark. Each getter reads null or the literal "null" as "". For example, after setSccdesc(null),
 * getSccdesc() returns "", so a form can show every field without null checks.
 */
package fenviLia.Bean.StudentAssessTeacher;

import java.io.Serializable;

/**
 * 系统年度-
 *
 */
public class TheCalendarYear implements Serializable {
	public static final long serialVersionUID = 1L;

	// 系统年度id
	private String sccid;
	// 系统年度名称
	private String sccname;
	// 系统年度开始时间
	private String sccstarttime;
	// 系统年度结束时间
	private String sccendtime;
	// 学年
	private String sccyear;
	// 备注
	private String sccdesc;

	public String getSccid() {
		return (sccid != null && !"null".equals(sccid)) ? sccid : "";
	}

	public void setSccid(String sccid) {
		this.sccid = sccid;
	}

	public String getSccname() {
		return (sccname != null && !"null".equals(sccname)) ? sccname : "";
	}

	public void setSccname(String sccname) {
		this.sccname = sccname;
	}

	/**
	 * Start and end are plain strings, and no parsing or check that the start comes before the end
	 * happens here, so any such rule lives in the caller.
	 */
	public String getSccstarttime() {
		return (sccstarttime != null && !"null".equals(sccstarttime)) ? sccstarttime : "";
	}

	public void setSccstarttime(String sccstarttime) {
		this.sccstarttime = sccstarttime;
	}

	public String getSccendtime() {
		return (sccendtime != null && !"null".equals(sccendtime)) ? sccendtime : "";
	}

	public void setSccendtime(String sccendtime) {
		this.sccendtime = sccendtime;
	}

	public String getSccyear() {
		return (sccyear != null && !"null".equals(sccyear)) ? sccyear : "";
	}

	public void setSccyear(String sccyear) {
		this.sccyear = sccyear;
	}

	public String getSccdesc() {
		return (sccdesc != null && !"null".equals(sccdesc)) ? sccdesc : "";
	}

	public void setSccdesc(String sccdesc) {
		this.sccdesc = sccdesc;
	}

}
