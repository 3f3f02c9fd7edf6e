package fenviLia.Bean.TeacherManagement;

import java.io.Serializable;

/**
 * 政治面貌类: one option of the teacher profile's 政治面貌 list, a code and its name.
 */
public class PlBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String pcode;	//政治面貌编号
	private String pname;	//政治面貌名称

	/**
	 * This is a read-only option. The class assigns neither pcode nor pname itself.
	 */
	public String getPcode() {
		return pcode;
	}

	public String getPname() {
		return pname;
	}
}
