/*
 * Gathers what a view of one student's evaluation needs: names and ids for the student, teacher,
 * class and year, a total score, and a list of StudentsScore entries with one score per indicator.
 * The total arrives as its own string and is not computed from the list here, so the two can
 * differ if callers set them separately. String getters return "" for a null field or the text
 * "null", and the setters store input as is.
 */
package fenviLia.Bean.StudentAssessTeacher;

import java.io.Serializable;
import java.util.List;

/**
 * 查看学生信息
 *
 */
public class StudentsLOOK implements Serializable {
	/**
	 * Fixed at 1L so serialized views remain compatible with this class; changing it makes Java
	 * refuse streams written with the old value.
	 */
	public static final long serialVersionUID = 1L;

	// 系统年度name
	private String csname;
	// 班级ID
	private String bsid;
	// 年级届别
	private String nbjname;
	// 当前学年
	private String sccname;
    // 总分数
	private String totsscore;
	// 教师学生老师学生记录信息
	private String tstid;
	// 学生用户id
	private String usid;
	// 学生姓名
	private String srname;
	//教师姓名
	private String tcname;
	//教师ID
	private String teid;
	// 当前系统年度
	private String sccyear;
	// 性别
	private String srsex;
	// 时间戳
	private String sxdtime;
	// 学期名称
	private String xqname;
	//学年
	private String bxq;
	//每个指标的分数
    private List<StudentsScore> studentsScoreList;
    //学生
	private String stname;
    
	/**
	 * Returns the list object as set, without copying it, so changes a caller makes to it show up
	 * in this bean; null is passed through.
	 */
	public List<StudentsScore> getStudentsScoreList() {
		return "null".equals(this.studentsScoreList) ? null : studentsScoreList;
	}
	public void setStudentsScoreList(List<StudentsScore> studentsScoreList) {
		this.studentsScoreList = studentsScoreList;
	}
	public String getTstid() {
		return (tstid != null && !"null".equals(tstid)) ? tstid : "";
	}
	public void setTstid(String tstid) {
		this.tstid = tstid;
	}
	public String getTcname() {
		return (tcname != null && !"null".equals(tcname)) ? tcname : "";
	}
	public void setTcname(String tcname) {
		this.tcname = tcname;
	}
	public String getSrname() {
		return (srname != null && !"null".equals(srname)) ? srname : "";
	}
	public void setSrname(String srname) {
		this.srname = srname;
	}
	public String getBsid() {
		return (bsid != null && !"null".equals(bsid)) ? bsid : "";
	}
	public void setBsid(String bsid) {
		this.bsid = bsid;
	}
	public String getUsid() {
		return (usid != null && !"null".equals(usid)) ? usid : "";
	}
	public void setUsid(String usid) {
		this.usid = usid;
	}
	public String getCsname() {
		return (csname != null && !"null".equals(csname)) ? csname : "";
	}
	public void setCsname(String csname) {
		this.csname = csname;
	}
	public String getSrsex() {
		return (srsex != null && !"null".equals(srsex)) ? srsex : "";
	}
	public void setSrsex(String srsex) {
		this.srsex = srsex;
	}
	public String getNbjname() {
		return (nbjname != null && !"null".equals(nbjname)) ? nbjname : "";
	}
	public void setNbjname(String nbjname) {
		this.nbjname = nbjname;
	}
	/**
	 * Kept as text, so a total set to null or "null" reads as "", not "0", and code that sums or
	 * parses it must handle the empty case.
	 */
	public String getTotsscore() {
		return (totsscore != null && !"null".equals(totsscore)) ? totsscore : "";
	}
	public void setTotsscore(String totsscore) {
		this.totsscore = totsscore;
	}

	public String getSccyear() {
		return (sccyear != null && !"null".equals(sccyear)) ? sccyear : "";
	}

	public void setSccyear(String sccyear) {
		this.sccyear = sccyear;
	}
	public String getBxq() {
		return (bxq != null && !"null".equals(bxq)) ? bxq : "";
	}
	public void setBxq(String bxq) {
		this.bxq = bxq;
	}
	public String getTeid() {
		return (teid != null && !"null".equals(teid)) ? teid : "";
	}
	public void setTeid(String teid) {
		this.teid = teid;
	}
	public String getSccname() {
		return (sccname != null && !"null".equals(sccname)) ? sccname : "";
	}
	public void setSccname(String sccname) {
		this.sccname = sccname;
	}
	public String getXqname() {
		return (xqname != null && !"null".equals(xqname)) ? xqname : "";
	}
	public void setXqname(String xqname) {
		this.xqname = xqname;
	}
	public String getSxdtime() {
		return (sxdtime != null && !"null".equals(sxdtime)) ? sxdtime : "";
	}
	public void setSxdtime(String sxdtime) {
		this.sxdtime = sxdtime;
	}
	/**
	 * stname and srname are separate fields with separate accessors, and setting one leaves the
	 * other untouched.
	 */
	public String getStname() {
		return (stname != null && !"null".equals(stname)) ? stname : "";
	}
	public void setStname(String stname) {
		this.stname = stname;
	}

}
