/*
 * Holds one teacher turnover row as Strings: key, region, year, county, teacher count and a
 * general count. Setters store values unchanged. Getters turn null or the exact text "null" into
 * "", except getCounts, which gives "0".
 */
package fenviLia.Bean.BasicsBuild;

import java.io.Serializable;

public class TeacherTurnoverBean  implements Serializable {
	/**
	 * 教师流动情况
	 */
	private static final long serialVersionUID = 1L;
	private String iedid;//主键
	private String dq;//地区
	private String year;//年度
	private String csname;//县(市)、区名称
	private String iednum;//教师人数
	private String counts;//数量
	
	
	/**
	 * For example, a count of null or "null" reads as "0", but iednum with the same value reads as
	 * "". Only counts defaults to a number.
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
	public String getCsname() {
		return csname != null && !"null".equals(csname) ?csname:"";
	}
	public void setCsname(String csname) {
		this.csname = csname;
	}
	public String getYear() {
		return year != null && !"null".equals(year) ?year:"";
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getIednum() {
		return iednum != null && !"null".equals(iednum) ?iednum:"";
	}
	public void setIednum(String iednum) {
		this.iednum = iednum;
	}
	public String getIedid() {
		return iedid != null && !"null".equals(iedid) ?iedid:"";
	}
	
	public void setIedid(String iedid) {
		this.iedid = iedid;
	}
	

}
