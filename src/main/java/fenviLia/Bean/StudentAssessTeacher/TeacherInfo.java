/*
 * Describes one teacher in an evaluation request, with ids, name, sex, class, grade and course
 * names, plus the StudentIndex entries recorded for that teacher. AddStudent holds a list of
 * these, so the nesting runs from AddStudent to TeacherInfo to StudentIndex to StudentItem. String
 * getters return "" when a field is null or the text "null".
 */
package fenviLia.Bean.StudentAssessTeacher;

import java.io.Serializable;
import java.util.List;

/**
 * 学生列表-教师信息
 *
 */
public class TeacherInfo implements Serializable {
	/**
	 * Set to 1L so a serialized teacher entry, including its nested list, stays readable by this
	 * class.
	 */
	public static final long serialVersionUID = 1L;

	// 教评老师ID
	private String etid;
	// 提请ID
	private String elid;
	// 提请教师用户ID
	private String usid;
	// 教师名字
	private String tcname;
	// 老师性别
	private String tcsex;
	// 教评指标实体
	private List<StudentIndex> studentIndexList;
	// 班级名称
	private String bjname;
	// 学年名称
	private String njname;
	//暂时学生名
	private String stname;
	// 教师课程名
	private String csname;
	public String getElid() {
		return (elid != null && !"null".equals(elid)) ? elid : "";
	}

	public void setElid(String elid) {
		this.elid = elid;
	}

	public String getEtid() {
		return (etid != null && !"null".equals(etid)) ? etid : "";
	}

	public void setEtid(String etid) {
		this.etid = etid;
	}


	/**
	 * Returns the list object as stored, without copying it, and passes null through, so callers
	 * that iterate it must check for null themselves.
	 */
	public List<StudentIndex> getStudentIndexList() {
		return "null".equals(this.studentIndexList) ? null : studentIndexList;
	}

	public void setStudentIndexList(List<StudentIndex> studentIndexList) {
		this.studentIndexList = studentIndexList;
	}

	public String getBjname() {
		return (bjname != null && !"null".equals(bjname)) ? bjname : "";
	}

	public void setBjname(String bjname) {
		this.bjname = bjname;
	}

	public String getCsname() {
		return (csname != null && !"null".equals(csname)) ? csname : "";
	}

	public void setCsname(String csname) {
		this.csname = csname;
	}

	public String getNjname() {
		return (njname != null && !"null".equals(njname)) ? njname : "";
	}

	public void setNjname(String njname) {
		this.njname = njname;
	}

	public String getStname() {
		return (stname != null && !"null".equals(stname)) ? stname : "";
	}

	public void setStname(String stname) {
		this.stname = stname;
	}

	public String getTcname() {
		return (tcname != null && !"null".equals(tcname)) ? tcname : "";
	}

	public void setTcname(String tcname) {
		this.tcname = tcname;
	}

	public String getTcsex() {
		return (tcsex != null && !"null".equals(tcsex)) ? tcsex : "";
	}

	public void setTcsex(String tcsex) {
		this.tcsex = tcsex;
	}

	/**
	 * AddStudent and StudentIndex each have their own usid field as well. Nothing here links the
	 * values, so keeping them consistent is up to whoever fills the beans.
	 */
	public String getUsid() {
		return (usid != null && !"null".equals(usid)) ? usid : "";
	}

	public void setUsid(String usid) {
		this.usid = usid;
	}


}
