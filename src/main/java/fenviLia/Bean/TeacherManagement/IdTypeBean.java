package fenviLia.Bean.TeacherManagement;

import java.io.Serializable;

/**
 * 证件种类类: one option of the teacher profile's 证件种类 list, a code and its name.
 */
public class IdTypeBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String itcode;	//证件种类编号
	private String itname;	//证件种类名称

	/**
	 * itcode is plain text, so compare it with equals, because == on Strings tests identity.
	 */
	public String getItcode() {
		return itcode;
	}

	public String getItname() {
		return itname;
	}
}
