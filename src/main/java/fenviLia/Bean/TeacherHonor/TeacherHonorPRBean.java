/*
 * Serializable three-string bean whose thpid and thpname match field names in TeacherHonorBean.
 * Getters return stored values unchanged, and thpnum is text, not a number.
 */
package fenviLia.Bean.TeacherHonor;

import java.io.Serializable;

public class TeacherHonorPRBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String thpid;
	private String thpname;
	private String thpnum;

	public String getThpid() {
		return thpid;
	}

	public void setThpid(String thpid) {
		this.thpid = thpid;
	}

	public String getThpname() {
		return thpname;
	}

	public void setThpname(String thpname) {
		this.thpname = thpname;
	}

	public String getThpnum() {
		return thpnum;
	}

	public void setThpnum(String thpnum) {
		this.thpnum = thpnum;
	}
	 
}
