/*
 * Serializable holder for one data-collection region: its id, name, set time and type.
 */
package zh.App.Beans;

import java.io.Serializable;

/**
 * 专业信息采集区域实体类
 */
public class AppRegionBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long rgid;		//区域id
	private String rgname;	//区域名称
	private String rgtime;	//设置时间
	/**
	 * Boxed Integer, so an unset type reads as null.
	 */
	private Integer rgtype;	//区域类型
	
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
	public String getRgtime() {
		return rgtime;
	}
	public void setRgtime(String rgtime) {
		this.rgtime = rgtime;
	}
	public Integer getRgtype() {
		return rgtype;
	}
	/**
	 * Despite the get prefix, this overload takes a value and stores it into rgtype, doing the
	 * same as setRgtype below.
	 */
	public void getRgtype(Integer rgtype) {
		this.rgtype = rgtype;
	}
	public AppRegionBean(Long rgid, String rgname, String rgtime, Integer rgtype) {
		super();
		this.rgid = rgid;
		this.rgname = rgname;
		this.rgtime = rgtime;
		this.rgtype = rgtype;
	}
	/**
	 * Leaves all four fields null.
	 */
	public AppRegionBean() {
		super();
	}
	public void setRgtype(Integer rgtype) {
		this.rgtype = rgtype;
	}
	
	
}
