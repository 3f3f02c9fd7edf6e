/*
 * Holds a school calendar year and an isnow flag, both as Strings with no parsing or checks.
 */
package fenviLia.Bean.ClasswideMeeting;

import java.io.Serializable;

/**
 * 校历年份
 */
public class FenviLiaSchoolCalendarBean implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String Sccyear;
	public String isnow;
	public String getIsnow() {
		return isnow;
	}
	public void setIsnow(String isnow) {
		this.isnow = isnow;
	}
	public String getSccyear() {
		return Sccyear;
	}
	public void setSccyear(String sccyear) {
		// The parameter is lowercase and the field is capitalized, so this assignment needs no
		// this prefix.
		Sccyear = sccyear;
	}
	
	
}
