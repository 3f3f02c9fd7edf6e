/*
 * Serializable holder for one child record in family-planning management. Among other text fields
 * it holds an id, birth date, id number, photo, relationship, registered and current residence,
 * set time, region and update time. It is built empty and filled by setters, or built by the
 * fifteen-argument constructor, and getters return each field as stored.
 */
package zh.App.Beans;

import java.io.Serializable;

/**
 * 计划生育管理-儿童实体信息
 */
public class AppLs_ch_infoBean implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private Long lcoid;        //儿童ID
	private String lconame;    
	private String lcosex;      
	private String lcobirth;    //出生日期
	/**
	 * Field names mix the lco and loc prefixes, and each getter and setter follows its own field's
	 * spelling, so getLoccard and getLocpic are the accessors to use.
	 */
	private String loccard;    	//身份证号
	private String locpic;      //相片
	private String besname;    	//关系
	/**
	 * Registered residence and current residence are separate strings, and neither is derived from
	 * the other here.
	 */
	private String lochjszd;    //户籍所在地
	private String locxjzd;     //现居住地
	private String lcokj;       //卡建
	private String lcopkh;      //铺床户
	private String lcosettime;  //设置日期
	/**
	 * Boxed Long, so an unset region reads as null.
	 */
	private Long region_id;    //区域ID
	private String update_time;//更新日期
	
	public Long getLcoid() {
		return lcoid;
	}
	public void setLcoid(Long lcoid) {
		this.lcoid = lcoid;
	}
	public String getLconame() {
		return lconame;
	}
	public void setLconame(String lconame) {
		this.lconame = lconame;
	}
	public String getLcosex() {
		return lcosex;
	}
	public void setLcosex(String lcosex) {
		this.lcosex = lcosex;
	}
	public String getLcobirth() {
		return lcobirth;
	}
	public void setLcobirth(String lcobirth) {
		this.lcobirth = lcobirth;
	}
	public String getLoccard() {
		return loccard;
	}
	public void setLoccard(String loccard) {
		this.loccard = loccard;
	}
	public String getLocpic() {
		return locpic;
	}
	public void setLocpic(String locpic) {
		this.locpic = locpic;
	}
	public String getBesname() {
		return besname;
	}
	public void setBesname(String besname) {
		this.besname = besname;
	}
	public String getLochjszd() {
		return lochjszd;
	}
	public void setLochjszd(String lochjszd) {
		this.lochjszd = lochjszd;
	}
	public String getLocxjzd() {
		return locxjzd;
	}
	public void setLocxjzd(String locxjzd) {
		this.locxjzd = locxjzd;
	}
	public String getLcokj() {
		return lcokj;
	}
	public void setLcokj(String lcokj) {
		this.lcokj = lcokj;
	}
	public String getLcopkh() {
		return lcopkh;
	}
	public void setLcopkh(String lcopkh) {
		this.lcopkh = lcopkh;
	}
	public String getLcosettime() {
		return lcosettime;
	}
	public void setLcosettime(String lcosettime) {
		this.lcosettime = lcosettime;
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
	 * Each field is stored from the parameter of the same name with no checks, so positional
	 * callers must keep the declared order.
	 */
	public AppLs_ch_infoBean(Long lcoid, String lconame, String lcosex, String lcobirth, String loccard, String locpic,
			String besname, String lochjszd, String locxjzd, String lcokj, String lcopkh, String lcosettime,
			Long region_id, String update_time, String xlzxts) {
		super();
		this.lcoid = lcoid;
		this.lconame = lconame;
		this.lcosex = lcosex;
		this.lcobirth = lcobirth;
		this.loccard = loccard;
		this.locpic = locpic;
		this.besname = besname;
		this.lochjszd = lochjszd;
		this.locxjzd = locxjzd;
		this.lcokj = lcokj;
		this.lcopkh = lcopkh;
		this.lcosettime = lcosettime;
		this.region_id = region_id;
		this.update_time = update_time;
	}
	/**
	 * Leaves every field null until setters are called.
	 */
	public AppLs_ch_infoBean() {
		super();
	}
	
	
}
