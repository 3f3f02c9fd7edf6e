/*
 * Serializable bean holding one honor record for a teacher, with every value, ids and times
 * included, kept as a String. Next to thlid and thpid it keeps thlname and thpname, the field
 * names used by TeacherHonorLVBean and TeacherHonorPRBean. It also keeps tcname and theusname
 * beside tcid and theusid, so one instance carries both ids and names. Accessors pass values
 * through unchanged, so unset fields read as null.
 */
package fenviLia.Bean.TeacherHonor;

import java.io.Serializable;

public class TeacherHonorBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String thid;
	private String tcid;
	private String thname;
	private String thtime;
	private String thunit;
	/**
	 * Shares its name with the id field of TeacherHonorLVBean. Nothing here checks that thlname
	 * agrees with it.
	 */
	private String thlid;
	private String thpid;
	private String threm;
	private String thstate;
	private String thsettime;
	private String thetime;
	/**
	 * Stored as a String like every other field, so no parsing or range check happens here.
	 */
	private String theusid;
	private String theins;
	private String thurl;
	private String thlname;
	private String thpname;
	private String tcname;
	private String theusname;

	public String getThid() {
		return thid;
	}

	public void setThid(String thid) {
		this.thid = thid;
	}

	public String getTcid() {
		return tcid;
	}

	public void setTcid(String tcid) {
		this.tcid = tcid;
	}

	public String getThname() {
		return thname;
	}

	public void setThname(String thname) {
		this.thname = thname;
	}

	public String getThtime() {
		return thtime;
	}

	public void setThtime(String thtime) {
		this.thtime = thtime;
	}

	public String getThunit() {
		return thunit;
	}

	public void setThunit(String thunit) {
		this.thunit = thunit;
	}

	public String getThlid() {
		return thlid;
	}

	public void setThlid(String thlid) {
		this.thlid = thlid;
	}

	public String getThpid() {
		return thpid;
	}

	public void setThpid(String thpid) {
		this.thpid = thpid;
	}

	public String getThrem() {
		return threm;
	}

	public void setThrem(String threm) {
		this.threm = threm;
	}

	public String getThstate() {
		return thstate;
	}

	public void setThstate(String thstate) {
		this.thstate = thstate;
	}

	public String getThsettime() {
		return thsettime;
	}

	public void setThsettime(String thsettime) {
		this.thsettime = thsettime;
	}

	public String getThetime() {
		return thetime;
	}

	public void setThetime(String thetime) {
		this.thetime = thetime;
	}

	public String getTheusid() {
		return theusid;
	}

	public void setTheusid(String theusid) {
		this.theusid = theusid;
	}

	public String getTheins() {
		return theins;
	}

	public void setTheins(String theins) {
		this.theins = theins;
	}

	public String getThurl() {
		return thurl;
	}

	public void setThurl(String thurl) {
		this.thurl = thurl;
	}

	public String getThlname() {
		return thlname;
	}

	public void setThlname(String thlname) {
		this.thlname = thlname;
	}

	public String getThpname() {
		return thpname;
	}

	public void setThpname(String thpname) {
		this.thpname = thpname;
	}

	public String getTcname() {
		return tcname;
	}

	public void setTcname(String tcname) {
		this.tcname = tcname;
	}

	public String getTheusname() {
		return theusname;
	}

	public void setTheusname(String theusname) {
		this.theusname = theusname;
	}
	
	

}
