/*
 * Carries three Strings for one term entry, a start time, an end time and a name, through
 * accessors and two constructors.
 */
package fenviLia.Bean.Index;

import java.io.Serializable;

public class FenviLiaSchoolCalendarbean implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * Start and end are plain Strings with no parsing or comparison, so nothing ensures the start
     * precedes the end or that either holds a valid time.
     */
    private String shtostarttime;  // 学期开始时间	String	Y		
    private String             shtoendtime;                 //学期结束时间	String	Y		
    private String             shtoname;                 // 学期名称	String	Y		

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getShtostarttime() {
		return shtostarttime;
	}
	public void setShtostarttime(String shtostarttime) {
		this.shtostarttime = shtostarttime;
	}
	public String getShtoendtime() {
		return shtoendtime;
	}
	public void setShtoendtime(String shtoendtime) {
		this.shtoendtime = shtoendtime;
	}
	public String getShtoname() {
		return shtoname;
	}
	public void setShtoname(String shtoname) {
		this.shtoname = shtoname;
	}
	
	
	
	/**
	 * Argument order is start, end, name. All are Strings, so passing end before start compiles
	 * and stores the two reversed.
	 */
	public FenviLiaSchoolCalendarbean(String shtostarttime, String shtoendtime,
			String shtoname) {
		super();
		this.shtostarttime = shtostarttime;
		this.shtoendtime = shtoendtime;
		this.shtoname = shtoname;
	}
	public FenviLiaSchoolCalendarbean() {
		super();
	}

}
