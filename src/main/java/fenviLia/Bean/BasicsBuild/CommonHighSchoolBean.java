/*
 * Holds one row of high school statistics as Strings: count, region, year, county name, school
 * name, nature, enrolment and id. Setters store their argument unchanged. Each getter turns both
 * null and the exact text "null" into a blank, except getCounts, which turns them into "0". An
 * empty string is not changed, so after setCounts("") the getter still returns "".
 */
package fenviLia.Bean.BasicsBuild;

import java.io.Serializable;

public class CommonHighSchoolBean implements Serializable {
	/**
	 * 普通高中
	 */
	private static final long serialVersionUID = 1L;
	private String counts;//校数
	private String dq;//地区
	private String year;//年度
	private String csname;//县(市)、区名称
	private String highschoolname;//学校名称
	private String highsnature;//学校性质
	private String highsnum;//在校生人数
	private String highschid;//id
	
	/**
	 * For example, setCounts(null) or setCounts("null") makes this return "0", while "12" comes
	 * back as "12". The check is case-sensitive, so "NULL" is returned as it is.
	 */
	public String getCounts() {
		return counts != null && !"null".equals(counts) ?counts:"0";
	}
	public void setCounts(String counts) {
		this.counts = counts;
	}
	public String getDq() {
		return dq != null && !"null".equals(dq) ?dq:"";
	}
	public void setDq(String dq) {
		this.dq = dq;
	}
	public String getYear() {
		return year != null && !"null".equals(year) ?year:"";
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getCsname() {
		return csname != null && !"null".equals(csname) ?csname:"";
	}
	public void setCsname(String csname) {
		this.csname = csname;
	}
	public String getHighschoolname() {
		return highschoolname != null && !"null".equals(highschoolname) ?highschoolname:"";
	}
	public void setHighschoolname(String highschoolname) {
		this.highschoolname = highschoolname;
	}
	public String getHighsnature() {
		return highsnature != null && !"null".equals(highsnature) ?highsnature:"";
	}
	public void setHighsnature(String highsnature) {
		this.highsnature = highsnature;
	}
	/**
	 * Unlike the count, a missing enrolment reads as "", not "0", so code that parses it as a
	 * number must handle the blank itself.
	 */
	public String getHighsnum() {
		return highsnum != null && !"null".equals(highsnum) ?highsnum:"";
	}
	public void setHighsnum(String highsnum) {
		this.highsnum = highsnum;
	}
	public String getHighschid() {
		return highschid != null && !"null".equals(highschid) ?highschid:"";
	}
	public void setHighschid(String highschid) {
		this.highschid = highschid;
	}

}
