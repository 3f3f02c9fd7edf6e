/*
 * Serializable holder for one platform record with id, name, top link, region id, click count and
 * who set it and when, all stored as Strings and exposed through plain accessors.
 */
package zh.CzjkApp.Beans;

import java.io.Serializable;

public class AppExternalPlatBean implements Serializable {

	private static final long serialVersionUID = 1L;	
	private String platId;
	private String cloudName;
	private String topUrl;
	private String rgid;
	/**
	 * Kept as text, so any arithmetic on the count needs the caller to parse it first, and a null
	 * or non-numeric value cannot be parsed.
	 */
	private String clicknum;
	private String setUsid;
	private String settime;
	
	public String getSetUsid() {
		return setUsid;
	}
	public void setSetUsid(String setUsid) {
		this.setUsid = setUsid;
	}
	public String getSettime() {
		return settime;
	}
	public void setSettime(String settime) {
		this.settime = settime;
	}
	public String getClicknum() {
		return clicknum;
	}
	public void setClicknum(String clicknum) {
		this.clicknum = clicknum;
	}
	public String getPlatId() {
		return platId;
	}
	public void setPlatId(String platId) {
		this.platId = platId;
	}
	public String getCloudName() {
		return cloudName;
	}
	public void setCloudName(String cloudName) {
		this.cloudName = cloudName;
	}
	public String getRgid() {
		return rgid;
	}
	public void setRgid(String rgid) {
		this.rgid = rgid;
	}
	public String getTopUrl() {
		return topUrl;
	}
	public void setTopUrl(String topUrl) {
		this.topUrl = topUrl;
	}	
	
}
