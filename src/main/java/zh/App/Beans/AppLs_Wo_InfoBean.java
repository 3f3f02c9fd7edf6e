/*
 * Serializable holder for one female-party record in family-planning management. It parallels
 * AppLs_Om_InfoBean but has no sex field and stores the handler name in betname. Values go in
 * through setters or the eleven-argument constructor and come out unchanged.
 */
package zh.App.Beans;

import java.io.Serializable;

/**
 * 计划生育管理-女方实体信息
 */
public class AppLs_Wo_InfoBean implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Boxed Long, so an unset id reads as null rather than 0.
	 */
	private Long  lwoid;          	//女方ID	
	private String lwoname;       	//姓名
	private String lwobirth;     	//出生日期
	/**
	 * Kept as text, so it is stored exactly as given, with no numeric conversion.
	 */
	private String lwocard;       	//身份证
	private String lwohjszd;      	//户籍所在地
	private String lwopic;        	//相片
	private String lwopkh;        	//铺卡户
	private String betname;      	//办理人名称
	/**
	 * Set time and update time are free-form strings, not dates.
	 */
	private String lwosettime;    	//设置日期
	/**
	 * Same name and type as region_id in the male and child beans.
	 */
	private Long region_id;     	//区域ID
	private String update_time;   	//更新日期
	
	public Long getLwoid() {
		return lwoid;
	}
	public void setLwoid(Long lwoid) {
		this.lwoid = lwoid;
	}
	public String getLwoname() {
		return lwoname;
	}
	public void setLwoname(String lwoname) {
		this.lwoname = lwoname;
	}
	public String getLwobirth() {
		return lwobirth;
	}
	public void setLwobirth(String lwobirth) {
		this.lwobirth = lwobirth;
	}
	public String getLwocard() {
		return lwocard;
	}
	public void setLwocard(String lwocard) {
		this.lwocard = lwocard;
	}
	public String getLwohjszd() {
		return lwohjszd;
	}
	public void setLwohjszd(String lwohjszd) {
		this.lwohjszd = lwohjszd;
	}
	public String getLwopic() {
		return lwopic;
	}
	public void setLwopic(String lwopic) {
		this.lwopic = lwopic;
	}
	public String getLwopkh() {
		return lwopkh;
	}
	public void setLwopkh(String lwopkh) {
		this.lwopkh = lwopkh;
	}
	public String getBetname() {
		return betname;
	}
	public void setBetname(String betname) {
		this.betname = betname;
	}
	public String getLwosettime() {
		return lwosettime;
	}
	public void setLwosettime(String lwosettime) {
		this.lwosettime = lwosettime;
	}
	public Long getRegion_id() {
		return region_id;
	}
	public void setRegion_id(Long region_id) {
		this.region_id = region_id;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	/**
	 * Parameters follow the field order, and each one is stored as passed, with no validation.
	 */
	public AppLs_Wo_InfoBean(Long lwoid, String lwoname, String lwobirth, String lwocard, String lwohjszd,
			String lwopic, String lwopkh, String betname, String lwosettime, Long region_id, String update_time) {
		super();
		this.lwoid = lwoid;
		this.lwoname = lwoname;
		this.lwobirth = lwobirth;
		this.lwocard = lwocard;
		this.lwohjszd = lwohjszd;
		this.lwopic = lwopic;
		this.lwopkh = lwopkh;
		this.betname = betname;
		this.lwosettime = lwosettime;
		this.region_id = region_id;
		this.update_time = update_time;
	}
	/**
	 * Leaves all eleven fields null.
	 */
	public AppLs_Wo_InfoBean() {
		super();
	}
	
	
}
