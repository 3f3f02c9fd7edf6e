package fenviLia.Bean.TeacherManagement;

import java.io.Serializable;

/**
 * 职务类: one option of the teacher profile's 职务 list, a code and its name.
 */
public class DutyBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String dutyid;	//职务编号
	private String dutyname;	//职务名称

	/**
	 * Both fields are Strings, so a numeric-looking code keeps any leading zeros.
	 */
	public String getDutyid() {
		return dutyid;
	}

	public String getDutyname() {
		return dutyname;
	}
}
