/*
 * Pairs a sht code with its display name shtname, as public Strings with getters and setters and
 * only the implicit no-argument constructor.
 */
package fenviLia.Bean.ClasswideMeeting;

import java.io.Serializable;

/**
 * 班级会
 */
public class FenviLiaShtBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public String sht ;//班级会
	public String shtname;//班级会中文名称
	
	public String getSht() {
		return sht;
	}
	public void setSht(String sht) {
		this.sht = sht;
	}
	public String getShtname() {
		return shtname;
	}
	public void setShtname(String shtname) {
		this.shtname = shtname;
	}
	
}
