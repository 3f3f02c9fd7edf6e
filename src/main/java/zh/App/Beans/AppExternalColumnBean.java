/*
 * Serializable holder for one column under a cloud platform: column id, owning platform id, column
 * name, adding user and add time. All are strings, returned exactly as stored.
 */
package zh.App.Beans;

import java.io.Serializable;

/**
 * 外宣栏目简介实体类
 */
public class AppExternalColumnBean implements Serializable{
	private static final long serialVersionUID = 1L;

	private String columnid;	//栏目id
	/**
	 * Same name and type as AppExternalCloudPlatBean.platid.
	 */
	private String platid;	//云平台ID
	private String columname;	//栏目名称
	private String adduserid;	//添加用户id
	private String addtime;	//添加时间
	public String getColumnid() {
		return columnid;
	}
	public void setColumnid(String columnid) {
		this.columnid = columnid;
	}
	public String getPlatid() {
		return platid;
	}
	public void setPlatid(String platid) {
		this.platid = platid;
	}
	public String getColumname() {
		return columname;
	}
	public void setColumname(String columname) {
		this.columname = columname;
	}
	public String getAdduserid() {
		return adduserid;
	}
	public void setAdduserid(String adduserid) {
		this.adduserid = adduserid;
	}
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	/**
	 * Sets four of the five fields; adduserid is left null and must be set separately.
	 */
	public AppExternalColumnBean(String columnid, String platid, String columname, String addtime) {
		super();
		this.columnid = columnid;
		this.platid = platid;
		this.columname = columname;
		this.addtime = addtime;
	}
	/**
	 * Leaves all five fields null.
	 */
	public AppExternalColumnBean() {
		super();
	}
	
	
}
