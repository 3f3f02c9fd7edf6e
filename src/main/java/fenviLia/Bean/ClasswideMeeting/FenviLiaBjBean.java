package fenviLia.Bean.ClasswideMeeting;

import java.io.Serializable;

/**
 * APPAZ班级: one class, its id and name.
 */
public class FenviLiaBjBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String bjid;// 班级id
	private String bjname;// 班级名称
	/**
	 * There are no setters, so this class never assigns bjid or bjname.
	 */
	public String getBjid() {
		return bjid;
	}
	public String getBjname() {
		return bjname;
	}
}
