/*
 * Carries a logged-in user's region chain (province, city, area, town, each as an id and a name),
 * level, user id, teacher id, an hx user name and three role markers. The twelve-argument
 * constructor fills the region, level and id fields. The hx name and role markers are filled only
 * through their setters. Every value is a String that is stored as given, with no parsing or
 * checks, and the class is serializable.
 */
package fenviLia.Bean.Login;

import java.io.Serializable;

/**
 * 
 * 用户表
 */
public class LoginUser implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The four ids and the four names below pair up by level; nothing here keeps an id and its
	 * matching name consistent, so setting one does not update the other.
	 */
	private String province_id;
	private String city_id;
	private String area_id;
	private String town_id;
	private String province_name;
	private String city_name;
	private String area_name;
	private String town_name;
	/** 用户等级 */
	private String user_level;
	
	/** 用户等级id */
	private String user_level_id;
	
	/** 用户id */
	private String user_id;
	
	/** 本人的教师id */
	private String teach_id;

	/**
	 * Not set by either constructor; it stays null until setHxusersname is called.
	 */
	private String hxusersname;
	/**
	 * The three role markers are free-form Strings, so no particular encoding such as "1"/"0" is
	 * enforced, and a user may carry any combination of them.
	 */
	private String isstu;
	private String istea;
	private String ispar;

	public String getHxusersname() {
		return hxusersname;
	}

	public void setHxusersname(String hxusersname) {
		this.hxusersname = hxusersname;
	}

	public String getIsstu() {
		return isstu;
	}

	public void setIsstu(String isstu) {
		this.isstu = isstu;
	}

	public String getIstea() {
		return istea;
	}

	public void setIstea(String istea) {
		this.istea = istea;
	}

	public String getIspar() {
		return ispar;
	}

	public void setIspar(String ispar) {
		this.ispar = ispar;
	}

	public String getTeach_id() {
		return teach_id;
	}

	public void setTeach_id(String teach_id) {
		this.teach_id = teach_id;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public String getTown_name() {
		return town_name;
	}

	public void setTown_name(String town_name) {
		this.town_name = town_name;
	}

	public String getProvince_id() {
		return province_id;
	}

	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getArea_id() {
		return area_id;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	public String getTown_id() {
		return town_id;
	}

	public void setTown_id(String town_id) {
		this.town_id = town_id;
	}

	public String getUser_level() {
		return user_level;
	}

	public void setUser_level(String user_level) {
		this.user_level = user_level;
	}

	public String getUser_level_id() {
		return user_level_id;
	}

	public void setUser_level_id(String user_level_id) {
		this.user_level_id = user_level_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}



	/**
	 * All twelve parameters are Strings taken by position, so two swapped arguments still compile
	 * and silently land in the wrong fields. For example, passing a name where an id is expected
	 * goes unnoticed. hxusersname, isstu, istea and ispar are left null.
	 */
	public LoginUser(String province_id, String city_id, String area_id,
				String town_id, String province_name, String city_name,
				String area_name, String town_name, String user_level,
				String user_level_id, String user_id, String teach_id) {
			super();
			this.province_id = province_id;
			this.city_id = city_id;
			this.area_id = area_id;
			this.town_id = town_id;
			this.province_name = province_name;
			this.city_name = city_name;
			this.area_name = area_name;
			this.town_name = town_name;
			this.user_level = user_level;
			this.user_level_id = user_level_id;
			this.user_id = user_id;
			this.teach_id = teach_id;
		}

	/**
	 * Builds a bean with every field null, to be filled through the setters.
	 */
	public LoginUser() {
		super();
	}
}
