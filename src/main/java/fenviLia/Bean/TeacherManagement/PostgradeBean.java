package fenviLia.Bean.TeacherManagement;

import java.io.Serializable;

/**
 * 职务级别类: one option of the teacher profile's 职务级别 list, a code and its name.
 */
public class PostgradeBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String pgid;	//职务级别编号
	private String pgname;	//职务级别名称

	/**
	 * Both fields default to null, so a missing pgname shows as null, not as empty text.
	 */
	public String getPgid() {
		return pgid;
	}

	public String getPgname() {
		return pgname;
	}
}
