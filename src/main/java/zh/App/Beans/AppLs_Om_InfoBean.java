/*
 * Serializable holder for one male-party record in family-planning management. It holds an id,
 * personal details, household registration, handler, set time, region and update time. It is
 * filled either field by field through setters or all at once by the twelve-argument constructor,
 * and getters hand back each value unchanged.
 */
package zh.App.Beans;

import java.io.Serializable;

/**
 * 计划生育管理-男方实体信息
 */
public class AppLs_Om_InfoBean implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Boxed Long like region_id, so either can be null when the bean was built empty.
	 */
	private Long looid;            //男方ID
	private String looname;        
	private String loosex;          
	/**
	 * Dates and times here are plain strings with no enforced format, so ordering or comparing
	 * them depends on what the caller stores.
	 */
	private String loobirth;        //出生日期
	private String loocard;         //身份证号
	private String loopic;          //相片
	private String loohjszd;        //户籍所在地
	private String loopkh;          //铺卡户
	private String blrname;         //办理人
	private String loosettime;      //设置日期
	private Long region_id;        //区域ID
	private String update_time;    //更新日期
	
	public Long getLooid() {
		return looid;
	}
	public void setLooid(Long looid) {
		this.looid = looid;
	}
	public String getLooname() {
		return looname;
	}
	public void setLooname(String looname) {
		this.looname = looname;
	}
	public String getLoosex() {
		return loosex;
	}
	public void setLoosex(String loosex) {
		this.loosex = loosex;
	}
	public String getLoobirth() {
		return loobirth;
	}
	public void setLoobirth(String loobirth) {
		this.loobirth = loobirth;
	}
	public String getLoocard() {
		return loocard;
	}
	public void setLoocard(String loocard) {
		this.loocard = loocard;
	}
	public String getLoopic() {
		return loopic;
	}
	public void setLoopic(String loopic) {
		this.loopic = loopic;
	}
	public String getLoohjszd() {
		return loohjszd;
	}
	public void setLoohjszd(String loohjszd) {
		this.loohjszd = loohjszd;
	}
	public String getLoopkh() {
		return loopkh;
	}
	public void setLoopkh(String loopkh) {
		this.loopkh = loopkh;
	}
	public String getBlrname() {
		return blrname;
	}
	public void setBlrname(String blrname) {
		this.blrname = blrname;
	}
	public String getLoosettime() {
		return loosettime;
	}
	public void setLoosettime(String loosettime) {
		this.loosettime = loosettime;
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
	 * Parameters follow the field declaration order, so a caller passing positional values must
	 * keep that order exactly; swapping two strings still compiles without error.
	 */
	public AppLs_Om_InfoBean(Long looid, String looname, String loosex, String loobirth, String loocard, String loopic,
			String loohjszd, String loopkh, String blrname, String loosettime, Long region_id, String update_time) {
		super();
		this.looid = looid;
		this.looname = looname;
		this.loosex = loosex;
		this.loobirth = loobirth;
		this.loocard = loocard;
		this.loopic = loopic;
		this.loohjszd = loohjszd;
		this.loopkh = loopkh;
		this.blrname = blrname;
		this.loosettime = loosettime;
		this.region_id = region_id;
		this.update_time = update_time;
	}

	/**
	 * Leaves every field null until setters are called.
	 */
	public AppLs_Om_InfoBean() {
		super();
	}
	
	
}
