/*
 * Serializable holder for one headline briefing row. Setters store values as given. Every getter
 * turns null or the literal text "NULL" into an empty string, so callers never get null from this
 * class. getIsts also maps the stored flag to a yes/no word instead of returning it raw.
 */
package zh.App.Beans;

import java.io.Serializable;

/**
 * 头条简报实体类
 */
public class AppBriefingBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String lcbid;	//简报id
	private String name;	//主题词名称
	private String aptitle;	//标题
	private String appresenttime;	//发布时间
	private String ists;	//是否头条 1是头条
	private String aptime;	//信息发布时间
	private String tstime;	//设置时间
	private String usname;	//用户名
	
	public String getLcbid() {
		// Same guard as every getter here: both a Java null and the string "NULL" come back as "".
		if(lcbid==null || "NULL".equals(lcbid)){
			return "";
		}
		return lcbid;
	}

	public void setLcbid(String lcbid) {
		this.lcbid = lcbid;
	}

	public String getName() {
		if(name==null || "NULL".equals(name)){
			return "";
		}
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAptitle() {
		if(aptitle==null || "NULL".equals(aptitle)){
			return "";
		}
		return aptitle;
	}

	public void setAptitle(String aptitle) {
		this.aptitle = aptitle;
	}

	public String getAppresenttime() {
		if(appresenttime==null || "NULL".equals(appresenttime)){
			return "";
		}
		return appresenttime;
	}

	public void setAppresenttime(String appresenttime) {
		this.appresenttime = appresenttime;
	}

	public String getIsts() {
		if(ists==null || "NULL".equals(ists)){
			return "";
		}
		// Only "1" yields 是; any other value, such as "0" or "", yields 否, so setIsts(getIsts())
		// does not restore the stored flag.
		return "1".equals(ists)?"是":"否";
	}

	public void setIsts(String ists) {
		this.ists = ists;
	}

	public String getTstime() {
		if(tstime==null || "NULL".equals(tstime)){
			return "";
		}
		return tstime;
	}

	public void setTstime(String tstime) {
		this.tstime = tstime;
	}

	public String getUsname() {
		if(usname==null || "NULL".equals(usname)){
			return "";
		}
		return usname;
	}

	public void setUsname(String usname) {
		this.usname = usname;
	}

	public String getAptime() {
		if(aptime==null || "NULL".equals(aptime)){
			return "";
		}
		return aptime;
	}

	public void setAptime(String aptime) {
		this.aptime = aptime;
	}

	/**
	 * Static, so it reads the class constant without needing an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
