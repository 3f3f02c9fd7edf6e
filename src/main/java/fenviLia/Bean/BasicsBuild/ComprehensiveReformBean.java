/*
 * Holds one row about a comprehensive reform school as Strings. Getters turn null or the exact
 * text "null" into "" for text fields and into "0" for counts. The id getter is the exception and
 * returns its field unchanged. Setters store their argument with no check, so the mapping happens
 * only when a value is read.
 */
package fenviLia.Bean.BasicsBuild;

import java.io.Serializable;

public class ComprehensiveReformBean implements Serializable {
	/**
	 * 综合改革实验学校
	 */
	private static final long serialVersionUID = 1L;
	private String counts;//校数
	private String dq;//地区
	private String year;//年度
	private String iesname;//学校名称
	private String cstype;//学校类型
	private String iesnature;//学校性质
	private String iesnum;//在校生人数
	private String iesid;//id
	private String csname;//县级名称
	
	/**
	 * For example, a count set to null or "null" reads as "0", while "" reads as "" because only
	 * those two inputs are replaced.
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
	public String getIesname() {
		return iesname != null && !"null".equals(iesname) ?iesname:"";
	}
	public void setIesname(String iesname) {
		this.iesname = iesname;
	}
	public String getCstype() {
		return cstype != null && !"null".equals(cstype) ?cstype:"";
	}
	public void setCstype(String cstype) {
		this.cstype = cstype;
	}
	public String getIesnature() {
		return iesnature != null && !"null".equals(iesnature) ?iesnature:"";
	}
	public void setIesnature(String iesnature) {
		this.iesnature = iesnature;
	}
	public String getIesnum() {
		return iesnum != null && !"null".equals(iesnum) ?iesnum:"";
	}
	public void setIesnum(String iesnum) {
		this.iesnum = iesnum;
	}
	public String getCsname() {
		return csname != null && !"null".equals(csname) ?csname:"";
	}
	public void setCsname(String csname) {
		this.csname = csname;
	}
	/**
	 * This is the only getter here without the null mapping. A null or "null" id reaches callers
	 * unchanged, where every other getter in this class would give "" or "0".
	 */
	public String getIesid() {
		return iesid;
	}
	public void setIesid(String iesid) {
		this.iesid = iesid;
	}
	
}
