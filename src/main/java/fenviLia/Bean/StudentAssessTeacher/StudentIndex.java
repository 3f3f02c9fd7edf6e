/*
 * Records one evaluation entry that ties together several ids, a count, a score and one
 * StudentItem of indicator detail, and TeacherInfo keeps a list of these. Every String getter
 * normalises the same way: a null field or the four-character text "null" reads back as "", so
 * callers never get null from them. The setters keep the raw value, so the check runs on every
 * read rather than once on write.
 */
package fenviLia.Bean.StudentAssessTeacher;

import java.io.Serializable;

/**
 * 学生列表-指标信息
 *
 */
public class StudentIndex implements Serializable {
	/**
	 * Fixed at 1L so serialized instances stay readable by this class; changing it makes Java
	 * reject streams written with the old value.
	 */
	public static final long serialVersionUID = 1L;

	// 评价老师ID
	private String etsid;
	// 学生教评老师ID
	private String etid;
	// 学生参与教评老师ID
	private String etusid;
	// 提请ID
	private String elid;
	// 班级ID
	private String bsid;
	// 参评次数
	private String ettime;
	// 评价分数
	private String etscore;
	//用户id
	private String usid;
	// 系统年度id
	private String csid;
	//指标信息
	private StudentItem studentItemList;

	/**
	 * Holds a single StudentItem rather than a collection, and returns whatever object was set,
	 * which may be null.
	 */
	public StudentItem getStudentItemList() {
		return "null".equals(this.studentItemList) ? null : studentItemList;
	}
	public void setStudentItemList(StudentItem studentItemList) {
		this.studentItemList = studentItemList;
	}
	public String getEtsid() {
		return (etsid != null && !"null".equals(etsid)) ? etsid : "";
	}

	public void setEtsid(String etsid) {
		this.etsid = etsid;
	}

	public String getEtid() {
		return (etid != null && !"null".equals(etid)) ? etid : "";
	}

	public void setEtid(String etid) {
		this.etid = etid;
	}

	public String getEtusid() {
		return (etusid != null && !"null".equals(etusid)) ? etusid : "";
	}

	public void setEtusid(String etusid) {
		this.etusid = etusid;
	}

	public String getElid() {
		return (elid != null && !"null".equals(elid)) ? elid : "";
	}

	public void setElid(String elid) {
		this.elid = elid;
	}

	public String getBsid() {
		return (bsid != null && !"null".equals(bsid)) ? bsid : "";
	}

	public void setBsid(String bsid) {
		this.bsid = bsid;
	}

	public String getEttime() {
		return (ettime != null && !"null".equals(ettime)) ? ettime : "";
	}

	public void setEttime(String ettime) {
		this.ettime = ettime;
	}

	/**
	 * The score is kept as text, and a missing score reads as "", so a caller parsing it with
	 * Integer.parseInt gets a NumberFormatException rather than zero.
	 */
	public String getEtscore() {
		return (etscore != null && !"null".equals(etscore)) ? etscore : "";
	}

	public void setEtscore(String etscore) {
		this.etscore = etscore;
	}

	public String getUsid() {
		return (usid != null && !"null".equals(usid)) ? usid : "";
	}

	public void setUsid(String usid) {
		this.usid = usid;
	}

	public String getCsid() {
		return (csid != null && !"null".equals(csid)) ? csid : "";
	}

	public void setCsid(String csid) {
		this.csid = csid;
	}



}
