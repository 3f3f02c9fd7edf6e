/*
 * Flat row of text fields that describes one evaluation request as a list would show it: ids, term
 * and year names, class and grade names, start and end times, counts of teachers already evaluated
 * and a status flag. Unlike the nested beans, it holds no collections and stands on its own. Every
 * getter applies the same rule and returns "" when the field is null or equals the text "null",
 * which lets a page print any field without a null check. The setters store input unchanged.
 */
package fenviLia.Bean.StudentAssessTeacher;

import java.io.Serializable;

/**
 * 学生列表
 *
 */
public class StudentsInitiated implements Serializable {
	/**
	 * Kept at 1L so a serialized row can be read back by this class; a different value would make
	 * deserialization of older streams fail.
	 */
	public static final long serialVersionUID = 1L;

	// 系统年度id
	private String csid;
	// 提请ID
	private String elid;
	// 提请学年
	private String elxq;
	// 提请备注
	private String elmarks;
	// 参评班级个数
	private String pjnum;
	// 教评开始时间
	private String elstarttime;
	// 教评截止时间
	private String elendtime;
	// 已评老师个数
	private String ypcount;
	// 系统年度名称
	private String csname;
	// 年级名称
	private String njname;
	// 班级名称
	private String bjname;
	// 时间戳
	private String eltime;
	// 当前系统年度
	private String sccname;
	// 系统年度
	private String sccyear;
	// 学期名称
	private String xqname;
	// 已评教师数
	private String ypjs;
	// 教评状态
	private String isPjia;

	public String getSccyear() {
		return (sccyear != null && !"null".equals(sccyear)) ? sccyear : "";
	}

	public void setSccyear(String sccyear) {
		this.sccyear = sccyear;
	}

	/**
	 * The status is a plain string with no fixed set of values in this class. An unset status and
	 * one set to "null" both read back as "", so callers cannot tell the two apart.
	 */
	public String getIsPjia() {
		return (isPjia != null && !"null".equals(isPjia)) ? isPjia : "";
	}

	public void setIsPjia(String isPjia) {
		this.isPjia = isPjia;
	}

	/**
	 * This field and ypcount both carry a count of evaluated teachers as text. Each is read and
	 * written on its own, and nothing here keeps them in step.
	 */
	public String getYpjs() {
		return (ypjs != null && !"null".equals(ypjs)) ? ypjs : "";
	}

	public void setYpjs(String ypjs) {
		this.ypjs = ypjs;
	}

	public String getNjname() {
		return (njname != null && !"null".equals(njname)) ? njname : "";
	}

	public void setNjname(String njname) {
		this.njname = njname;
	}

	public String getBjname() {
		return (bjname != null && !"null".equals(bjname)) ? bjname : "";
	}

	public void setBjname(String bjname) {
		this.bjname = bjname;
	}

	public String getElid() {
		return (elid != null && !"null".equals(elid)) ? elid : "";
	}

	public void setElid(String elid) {
		this.elid = elid;
	}

	public String getEltime() {
		return (eltime != null && !"null".equals(eltime)) ? eltime : "";
	}

	public void setEltime(String eltime) {
		this.eltime = eltime;
	}

	public String getSccname() {
		return (sccname != null && !"null".equals(sccname)) ? sccname : "";
	}

	public void setSccname(String sccname) {
		this.sccname = sccname;
	}

	public String getYpcount() {
		return (ypcount != null && !"null".equals(ypcount)) ? ypcount : "";
	}

	public void setYpcount(String ypcount) {
		this.ypcount = ypcount;
	}

	/**
	 * The start and end times are stored as given, with no format or order check made here, so
	 * parsing or comparing them is left to callers.
	 */
	public String getElendtime() {
		return (elendtime != null && !"null".equals(elendtime)) ? elendtime : "";
	}

	public void setElendtime(String elendtime) {
		this.elendtime = elendtime;
	}

	public String getElstarttime() {
		return (elstarttime != null && !"null".equals(elstarttime)) ? elstarttime : "";
	}

	public void setElstarttime(String elstarttime) {
		this.elstarttime = elstarttime;
	}

	public String getXqname() {
		return (xqname != null && !"null".equals(xqname)) ? xqname : "";
	}

	public void setXqname(String xqname) {
		this.xqname = xqname;
	}

	public String getElxq() {
		return (elxq != null && !"null".equals(elxq)) ? elxq : "";
	}

	public void setElxq(String elxq) {
		this.elxq = elxq;
	}

	public String getElmarks() {
		return (elmarks != null && !"null".equals(elmarks)) ? elmarks : "";
	}

	public void setElmarks(String elmarks) {
		this.elmarks = elmarks;
	}

	public String getPjnum() {
		return (pjnum != null && !"null".equals(pjnum)) ? pjnum : "";
	}

	public void setPjnum(String pjnum) {
		this.pjnum = pjnum;
	}


	/**
	 * Like every other getter here, this one gives "" both for an unset id and for an id stored as
	 * the text "null".
	 */
	public String getCsid() {
		return (csid != null && !"null".equals(csid)) ? csid : "";
	}

	public void setCsid(String csid) {
		this.csid = csid;
	}

	public String getCsname() {
		return (csname != null && !"null".equals(csname)) ? csname : "";
	}

	public void setCsname(String csname) {
		this.csname = csname;
	}


}
