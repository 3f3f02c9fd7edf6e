package fenviLia.Bean.TeacherManagement;

import java.io.Serializable;

/**
 * 文化程度类: one option of the teacher profile's 文化程度 list, a code and its name.
 */
public class EcBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ecode;	//文化程度编号
	private String ename;	//文化程度名称

	/**
	 * ecode and ename are only read here. Nothing in this class sets them.
	 */
	public String getEcode() {
		return ecode;
	}

	public String getEname() {
		return ename;
	}
}
