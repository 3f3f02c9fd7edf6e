/*
 * Serializable holder for one school record, including its region and map position. It can be
 * built empty and filled through setters, or filled at once by the full constructor. Getters
 * return fields as stored, so any field that was never set reads as null.
 */
package zh.App.Beans;

import java.io.Serializable;

/**
 * 学校（所）实体类
 */
public class AppCampusBean implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed Long, so an unset id is null rather than 0, and unboxing it into a long would throw.
	 */
	private Long csid;		//学校ID	
	private String csname;	//学校名称	
	private String cstype;	//学校性质	
	private String cssite;	//学校地址	
	private String csprincipal;	//校长	
	private String cssettime;	//设置时间	
	private Long rgid;			//区域ID	
	private String rgname;		//区域名称	
	/**
	 * Longitude and latitude are kept as text, so a caller must parse them before doing any
	 * arithmetic with them.
	 */
	private String cslongitude;		//坐标-经度	
	private String cslatitude;		//坐标-纬度	
	/**
	 * Boxed Integer, so the picture count is null rather than 0 until it is set.
	 */
	private Integer cspicnum;	//学校图片总数
	public Long getCsid() {
		return csid;
	}
	public void setCsid(Long csid) {
		this.csid = csid;
	}
	public String getCsname() {
		return csname;
	}
	public void setCsname(String csname) {
		this.csname = csname;
	}
	public String getCstype() {
		return cstype;
	}
	public void setCstype(String cstype) {
		this.cstype = cstype;
	}
	public String getCssite() {
		return cssite;
	}
	public void setCssite(String cssite) {
		this.cssite = cssite;
	}
	public String getCsprincipal() {
		return csprincipal;
	}
	public void setCsprincipal(String csprincipal) {
		this.csprincipal = csprincipal;
	}
	public String getCssettime() {
		return cssettime;
	}
	public void setCssettime(String cssettime) {
		this.cssettime = cssettime;
	}
	public Long getRgid() {
		return rgid;
	}
	public void setRgid(Long rgid) {
		this.rgid = rgid;
	}
	public String getRgname() {
		return rgname;
	}
	public void setRgname(String rgname) {
		this.rgname = rgname;
	}
	public String getCslongitude() {
		return cslongitude;
	}
	public void setCslongitude(String cslongitude) {
		this.cslongitude = cslongitude;
	}
	public String getCslatitude() {
		return cslatitude;
	}
	public void setCslatitude(String cslatitude) {
		this.cslatitude = cslatitude;
	}
	public Integer getCspicnum() {
		return cspicnum;
	}
	public void setCspicnum(Integer cspicnum) {
		this.cspicnum = cspicnum;
	}
	/**
	 * Arguments are taken in the same order as the fields are declared, and each is stored as
	 * passed with no validation.
	 */
	public AppCampusBean(Long csid, String csname, String cstype, String cssite, String csprincipal, String cssettime,
			Long rgid, String rgname, String cslongitude, String cslatitude, Integer cspicnum) {
		super();
		this.csid = csid;
		this.csname = csname;
		this.cstype = cstype;
		this.cssite = cssite;
		this.csprincipal = csprincipal;
		this.cssettime = cssettime;
		this.rgid = rgid;
		this.rgname = rgname;
		this.cslongitude = cslongitude;
		this.cslatitude = cslatitude;
		this.cspicnum = cspicnum;
	}
	/**
	 * Leaves every field null, including cspicnum.
	 */
	public AppCampusBean() {
		super();
	}
	
	
}
