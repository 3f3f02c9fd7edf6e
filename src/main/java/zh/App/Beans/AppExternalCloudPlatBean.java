/*
 * Serializable holder for one external-publicity cloud platform: its id, name, creator, creation
 * time, top image url, linked department scheme and two counters. Fields are set through setters
 * or the six-argument constructor and are read back unchanged.
 */
package zh.App.Beans;

import java.io.Serializable;

/**
 * 外宣云平台实体类
 */
public class AppExternalCloudPlatBean implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String platid;	//云平台id
	private String cloudname;	//云平台名称
	private String usname;	//创建者姓名
	private String addtime;	//创建时间	
	private String topurl;	//顶部图片url
	/**
	 * Kept as a String, while AppDepartmentBean.dtid is a Long, so comparing the two needs a
	 * conversion.
	 */
	private String dtid;	//部门方案dtid
	/**
	 * Both counters are boxed Integers and stay null until they are set.
	 */
	private Integer clicknum;	//点击量
	private Integer wznum;	//外宣信息总数
	
	public String getDtid() {
		return dtid;
	}
	public void setDtid(String dtid) {
		this.dtid = dtid;
	}
	public String getTopurl() {
		return topurl;
	}
	public void setTopurl(String topurl) {
		this.topurl = topurl;
	}
	public String getPlatid() {
		return platid;
	}
	public void setPlatid(String platid) {
		this.platid = platid;
	}
	public String getCloudname() {
		return cloudname;
	}
	public void setCloudname(String cloudname) {
		this.cloudname = cloudname;
	}
	public String getUsname() {
		return usname;
	}
	public void setUsname(String usname) {
		this.usname = usname;
	}
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public Integer getClicknum() {
		return clicknum;
	}
	public void setClicknum(Integer clicknum) {
		this.clicknum = clicknum;
	}
	public Integer getWznum() {
		return wznum;
	}
	public void setWznum(Integer wznum) {
		this.wznum = wznum;
	}
	/**
	 * Does not take topurl or dtid, so those stay null until their setters are called.
	 */
	public AppExternalCloudPlatBean(String platid, String cloudname, String usname, String addtime, Integer clicknum,
			Integer wznum) {
		super();
		this.platid = platid;
		this.cloudname = cloudname;
		this.usname = usname;
		this.addtime = addtime;
		this.clicknum = clicknum;
		this.wznum = wznum;
	}
	public AppExternalCloudPlatBean() {
		super();
	}
	
	

	
}
