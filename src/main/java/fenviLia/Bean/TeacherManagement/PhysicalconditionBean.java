package fenviLia.Bean.TeacherManagement;

import java.io.Serializable;

/**
 * 健康状况类: one option of the teacher profile's 健康状况 list, a code and its name.
 */
public class PhysicalconditionBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String pcid;	//健康状况编号
	private String pcname;	//健康状况名称

	/**
	 * pcid is text, not a number, so it sorts and compares as a String.
	 */
	public String getPcid() {
		return pcid;
	}

	public String getPcname() {
		return pcname;
	}
}
