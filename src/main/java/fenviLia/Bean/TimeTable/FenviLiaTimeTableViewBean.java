/*
 * Represents one row of a weekly timetable as strings: a start and an end time, then two fields
 * per weekday from Monday to Sunday. Values are stored and returned unchanged, with no null
 * handling, so any field never set reads as null. A row is filled either field by field after the
 * no-argument constructor or all at once through the sixteen-argument constructor.
 */
package fenviLia.Bean.TimeTable;

import java.io.Serializable;

public class FenviLiaTimeTableViewBean implements Serializable {

    private static final long serialVersionUID = 1L;


    /**
     * Fields are public, so code can read or write them directly as well as through the getters
     * and setters; both routes reach the same value.
     */
    public String starttime;
    public String endtime;
    /**
     * Each day has a pair of fields, its name field and its rname field, e.g. monname and
     * monrname.
     */
    public String monname;
    public String monrname;
    public String tuename;
    public String tuername;
    public String wedname;
    public String wedrname;
    public String thuname;
    public String thurname;
    public String friname;
    public String frirname;
    public String satname;
    public String satrname;
    public String sunname;
    public String sunrname;

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getMonname() {
		return monname;
	}

	public void setMonname(String monname) {
		this.monname = monname;
	}

	public String getMonrname() {
		return monrname;
	}

	public void setMonrname(String monrname) {
		this.monrname = monrname;
	}

	public String getTuename() {
		return tuename;
	}

	public void setTuename(String tuename) {
		this.tuename = tuename;
	}

	public String getTuername() {
		return tuername;
	}

	public void setTuername(String tuername) {
		this.tuername = tuername;
	}

	public String getWedname() {
		return wedname;
	}

	public void setWedname(String wedname) {
		this.wedname = wedname;
	}

	public String getWedrname() {
		return wedrname;
	}

	public void setWedrname(String wedrname) {
		this.wedrname = wedrname;
	}

	public String getThuname() {
		return thuname;
	}

	public void setThuname(String thuname) {
		this.thuname = thuname;
	}

	public String getThurname() {
		return thurname;
	}

	public void setThurname(String thurname) {
		this.thurname = thurname;
	}

	public String getFriname() {
		return friname;
	}

	public void setFriname(String friname) {
		this.friname = friname;
	}

	public String getFrirname() {
		return frirname;
	}

	public void setFrirname(String frirname) {
		this.frirname = frirname;
	}

	public String getSatname() {
		return satname;
	}

	public void setSatname(String satname) {
		this.satname = satname;
	}

	public String getSatrname() {
		return satrname;
	}

	public void setSatrname(String satrname) {
		this.satrname = satrname;
	}

	public String getSunname() {
		return sunname;
	}

	public void setSunname(String sunname) {
		this.sunname = sunname;
	}

	public String getSunrname() {
		return sunrname;
	}

	public void setSunrname(String sunrname) {
		this.sunrname = sunrname;
	}

	/**
	 * All sixteen parameters are Strings taken by position, so swapped arguments still compile;
	 * the order is start time, end time, then each day from Monday to Sunday with its name field
	 * before its rname field, e.g. the third and fourth arguments set monname and monrname.
	 */
	public FenviLiaTimeTableViewBean(String starttime, String endtime, String monname, String monrname, String tuename,
			String tuername, String wedname, String wedrname, String thuname, String thurname, String friname,
			String frirname, String satname, String satrname, String sunname, String sunrname) {
		super();
		this.starttime = starttime;
		this.endtime = endtime;
		this.monname = monname;
		this.monrname = monrname;
		this.tuename = tuename;
		this.tuername = tuername;
		this.wedname = wedname;
		this.wedrname = wedrname;
		this.thuname = thuname;
		this.thurname = thurname;
		this.friname = friname;
		this.frirname = frirname;
		this.satname = satname;
		this.satrname = satrname;
		this.sunname = sunname;
		this.sunrname = sunrname;
	}

	/**
	 * Leaves all sixteen fields null until they are set.
	 */
	public FenviLiaTimeTableViewBean() {
		super();
	}

}
