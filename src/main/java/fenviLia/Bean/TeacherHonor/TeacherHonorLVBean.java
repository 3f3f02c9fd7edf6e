/*
 * Serializable three-string bean whose thlid and thlname match field names in TeacherHonorBean.
 * Getters return stored values unchanged, and thlnum is text, not a number.
 */
package fenviLia.Bean.TeacherHonor;

import java.io.Serializable;

public class TeacherHonorLVBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String thlid;
	private String thlname;
	private String thlnum;

	public String getThlid() {
		return thlid;
	}

	public void setThlid(String thlid) {
		this.thlid = thlid;
	}

	public String getThlname() {
		return thlname;
	}

	public void setThlname(String thlname) {
		this.thlname = thlname;
	}

	public String getThlnum() {
		return thlnum;
	}

	public void setThlnum(String thlnum) {
		this.thlnum = thlnum;
	}

}
