/*
 * Carries a user id, a year value and a term value together with a list of TeacherInfo entries,
 * forming the top of a nesting in which each TeacherInfo holds StudentIndex entries and each of
 * those holds one StudentItem. The string getters turn a null field or the literal text "null"
 * into "", while the setters store whatever they receive.
 */
package fenviLia.Bean.StudentAssessTeacher;

import java.io.Serializable;
import java.util.List;

public class AddStudent implements Serializable {
	public static final long serialVersionUID = 1L;

	// 用户id
	private String usid;
	// 提请学年
	private String elyear;
	// 提请学期
	private String elxq;

	private List<TeacherInfo> TeacherInfoList;

	public String getUsid() {
		return (usid != null && !"null".equals(usid)) ? usid : "";
	}

	public void setUsid(String usid) {
		this.usid = usid;
	}

	public String getElyear() {
		return (elyear != null && !"null".equals(elyear)) ? elyear : "";
	}

	public void setElyear(String elyear) {
		this.elyear = elyear;
	}

	public String getElxq() {
		return (elxq != null && !"null".equals(elxq)) ? elxq : "";
	}

	public void setElxq(String elxq) {
		this.elxq = elxq;
	}

	public List<TeacherInfo> getTeacherInfoList() {
		return "null".equals(this.TeacherInfoList) ? null : TeacherInfoList;
	}

	public void setTeacherInfoList(List<TeacherInfo> teacherInfoList) {
		this.TeacherInfoList = teacherInfoList;
	}

}
