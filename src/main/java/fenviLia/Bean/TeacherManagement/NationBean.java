package fenviLia.Bean.TeacherManagement;

import java.io.Serializable;

/**
 * 民族类: one option of the teacher profile's 民族 list, a code and its name.
 */
public class NationBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ncode;	//民族编号
	private String nname;	//民族名称

	/**
	 * There are no setters, so ncode and nname stay null unless filled by reflection or
	 * deserialization.
	 */
	public String getNcode() {
		return ncode;
	}

	public String getNname() {
		return nname;
	}
}
