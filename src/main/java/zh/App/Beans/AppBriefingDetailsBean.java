/*
 * Serializable holder for the detail page of one briefing: publish time, title and body text. Each
 * getter returns "" when its field is null or the literal string "NULL", so the values can be
 * shown directly.
 */
package zh.App.Beans;

import java.io.Serializable;

/**
 * 头条简报详细页面实体类	
 */
public class AppBriefingDetailsBean implements Serializable {

	private static final long serialVersionUID = 1L;

	
	private String appresenttime;	//发布时间
	private String aptitle;	//标题
	private String apcomment;	//简报内容
	
	public String getAppresenttime() {
		if(appresenttime==null || "NULL".equals(appresenttime)){
			return "";
		}
		return appresenttime;
	}
	public void setAppresenttime(String appresenttime) {
		this.appresenttime = appresenttime;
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
	public String getApcomment() {
		if(apcomment==null || "NULL".equals(apcomment)){
			return "";
		}
		return apcomment;
	}
	public void setApcomment(String apcomment) {
		this.apcomment = apcomment;
	}
	/**
	 * Static, so it reads the class constant without an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
