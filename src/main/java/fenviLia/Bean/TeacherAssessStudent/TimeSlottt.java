/*
 * Serializable bean of three strings. Each getter returns an empty string in place of null or the
 * case-sensitive literal "null", so "NULL" still passes through.
 */
package fenviLia.Bean.TeacherAssessStudent;

import java.io.Serializable;

public class TimeSlottt implements Serializable{
    public static final long serialVersionUID = 1L;
    private String pjsjdtime;
    private String elmarks;
    private String elid;
	public String getElid() {
		return elid!=null&&!"null".equals(elid)?elid:"";
	}
	public void setElid(String elid) {
		this.elid = elid;
	}
	public String getPjsjdtime() {
		return pjsjdtime!=null&&!"null".equals(pjsjdtime)?pjsjdtime:"";
	}
	public void setPjsjdtime(String pjsjdtime) {
		this.pjsjdtime = pjsjdtime;
	}
	public String getElmarks() {
		return elmarks!=null&&!"null".equals(elmarks)?elmarks:"";
	}
	public void setElmarks(String elmarks) {
		this.elmarks = elmarks;
	}
}
