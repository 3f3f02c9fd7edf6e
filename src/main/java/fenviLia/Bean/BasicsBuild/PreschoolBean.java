/*
 * Holds one preschool statistics row as Strings: count, region, year, county, school name, nature,
 * enrolment, address and key. Setters store values unchanged. Getters turn null or the exact text
 * "null" into "", or into "0" for the count, so an empty string passes through unchanged.
 */
package fenviLia.Bean.BasicsBuild;

import java.io.Serializable;

public class PreschoolBean implements Serializable{

	/**
	 * 学前教育
	 */
	private static final long serialVersionUID = 1L;
	private String counts;//校数
	private String dq;//地区
	private String year;//年度
	private String csname;//县(市)、区名称
	private String preschoolname;//学校名称
	private String presnature;//学校性质
	private String presnum;//在校生人数
	private String preaddressstotal;//学校详细地址
	private String preschid;//预校主键
	
	/**
	 * For example, setCounts(null) makes this return "0", while setPresnum(null) makes getPresnum
	 * return "". Code that does arithmetic on enrolment must handle the blank.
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
	public String getPreschoolname() {
		return preschoolname != null && !"null".equals(preschoolname) ?preschoolname:"";
	}
	public void setPreschoolname(String preschoolname) {
		this.preschoolname = preschoolname;
	}
	/**
	 * The accessor names end in "n", so JavaBeans introspection and any name-based binding see
	 * this property as presnaturen, while the field is presnature.
	 */
	public String getPresnaturen() {
		return presnature != null && !"null".equals(presnature) ?presnature:"";
	}
	public void setPresnaturen(String presnature) {
		this.presnature = presnature;
	}
	public String getPresnum() {
		return presnum != null && !"null".equals(presnum) ?presnum:"";
	}
	public void setPresnum(String presnum) {
		this.presnum = presnum;
	}
	/**
	 * The same applies here: the bean property is preaddressstotaln, backed by the field
	 * preaddressstotal.
	 */
	public String getPreaddressstotaln() {
		return preaddressstotal != null && !"null".equals(preaddressstotal) ?preaddressstotal:"";
	}
	public void setPreaddressstotaln(String preaddressstotal) {
		this.preaddressstotal = preaddressstotal;
	}
	public String getPreschid() {
		return preschid != null && !"null".equals(preschid) ?preschid:"";
	}
	public void setPreschid(String preschid) {
		this.preschid = preschid;
	}
	
}
