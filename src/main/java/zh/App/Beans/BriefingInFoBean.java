/*
 * Carries one meeting-briefing row as a serializable bean in which some getters turn missing
 * values into empty strings. For rgid, rgname, name, id and isxx_mz, a stored null or the exact
 * text NULL reads back as an empty string, while the other getters return the field unchanged.
 * setIsxx_mz does not store its argument but maps it to a two-value flag.
 */
package zh.App.Beans;

import java.io.Serializable;

/**
 * 会议简报信息bean
 * TBriefingInFoBean
 */
public class BriefingInFoBean implements Serializable {
	private static final long serialVersionUID = 1L;
	
	
	private String rgid;//	[BIGINT]不能为空,市州主键
	private String rgname;//	[VARCHAR](20)能为空,市州编码
	private String name;//市州名字
	private String id;// ID
	private String isxx_mz;//信息名称 1标是否、2标否
	private String aptitle;//标题
	private String apcomment;//内容
	private String appresenttime;//提交时间
	private String hdjbfile;//附件
	private String usid;// 用户主键

	public String getRgid() {
		// The match is exact and case-sensitive: the string null in lower case, or NULL with
		// spaces around it, is returned unchanged.
		if (this.rgid == null || "NULL".equals(this.rgid)) {
			return "";
		}
		return rgid;
	}

	public void setRgid(String rgid) {
		this.rgid = rgid;
	}

	public String getRgname() {
		if (this.rgname == null || "NULL".equals(this.rgname)) {
			return "";
		}
		return rgname;
	}

	public void setRgname(String rgname) {
		this.rgname = rgname;
	}
	
	public String getName() {
		if (this.name == null || "NULL".equals(this.name)) {
			return "";
		}
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		if (this.id == null || "NULL".equals(this.id)) {
			return "";
		}
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIsxx_mz() {
		if (this.isxx_mz == null || "NULL".equals(this.isxx_mz)) {
			return "";
		}
		return isxx_mz;
	}

	public void setIsxx_mz(String isxx_mz) {
		// Example: an argument of 3 stores 1, while an argument of 1, any other text or null
		// stores 2; so once this runs, getIsxx_mz can no longer return an empty string.
		if("3".equals(isxx_mz)){
			this.isxx_mz = "1";
		}else{
			this.isxx_mz = "2";
		}
		
	}

	public String getAptitle() {
		return aptitle;
	}

	public void setAptitle(String aptitle) {
		this.aptitle = aptitle;
	}

	public String getApcomment() {
		return apcomment;
	}

	public void setApcomment(String apcomment) {
		this.apcomment = apcomment;
	}

	public String getAppresenttime() {
		return appresenttime;
	}

	public void setAppresenttime(String appresenttime) {
		this.appresenttime = appresenttime;
	}

	public String getHdjbfile() {
		return hdjbfile;
	}

	public void setHdjbfile(String hdjbfile) {
		this.hdjbfile = hdjbfile;
	}

	public String getUsid() {
		return usid;
	}

	public void setUsid(String usid) {
		this.usid = usid;
	}
}
