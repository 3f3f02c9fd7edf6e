/*
 * Holds one township row as Strings: count, region, year, county, area type, township name, centre
 * floor area, student count and id. Setters store values unchanged. Getters turn null or the exact
 * text "null" into "", and into "0" for counts only.
 */
package fenviLia.Bean.BasicsBuild;

import java.io.Serializable;

public class TownBean implements Serializable {
	/**
	 * 农家书屋
	 */
	private static final long serialVersionUID = 1L;
	private String counts;//数量
	private String dq;//地区
	private String year;//年度
	private String csname;//县(市)、区名称
	private String cstype;//城区、镇、乡
	private String ieon;//乡镇名称
	private String ieoa;//中心建筑面积
	private String ieob;//学生人数
	private String ieoid;//id
	
	/**
	 * For example, setCounts("null") reads back as "0", while setIeob("null") reads back as "".
	 * The student count has no numeric default.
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
	/**
	 * Returns the stored type text, with null or "null" turned into "". No check limits it to the
	 * three values in the field comment.
	 */
	public String getCstype() {
		return cstype != null && !"null".equals(cstype) ?cstype:"";
	}
	public void setCstype(String cstype) {
		this.cstype = cstype;
	}
	public String getIeon() {
		return ieon != null && !"null".equals(ieon) ?ieon:"";
	}
	public void setIeon(String ieon) {
		this.ieon = ieon;
	}
	public String getIeoa() {
		return ieoa != null && !"null".equals(ieoa) ?ieoa:"";
	}
	public void setIeoa(String ieoa) {
		this.ieoa = ieoa;
	}
	public String getIeob() {
		return ieob != null && !"null".equals(ieob) ?ieob:"";
	}
	public void setIeob(String ieob) {
		this.ieob = ieob;
	}
	public String getIeoid() {
		return ieoid != null && !"null".equals(ieoid) ?ieoid:"";
	}
	public void setIeoid(String ieoid) {
		this.ieoid = ieoid;
	}

}
