/*
 * Holds one assisted-activity row for briefing lists and turns missing values into defaults on
 * read. Each getter maps null or the exact text NULL to an empty string, except getRecord, which
 * maps them to 0. The fields are public, so code that reads them directly gets the raw value
 * without these defaults.
 */
package zh.App.Beans;

import java.io.Serializable;

/**
 * 协防简报信息bean
 */
public class HelpingAndBriefingBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String lcoid;//协防活动主键
	public String lconame;//	[VARCHAR](1024)不能为空,活动名称
	public String lcobirth;//	[VARCHAR](10)不能为空,活动时间
	public String lcosex;//	[TEXT]能为空,活动性质
	public String loccard;//	[VARCHAR](20)能为空,身份证号码
	public String lochjszd;//	[VARCHAR](500)不能为空,活动类型编码
	/**
	 * A caller testing getRecord against 0 gets the same answer for a missing value and for a
	 * stored 0, because null and NULL both read back as 0.
	 */
	public String record;//是否已记录   0未记录  不是0就显示
		
	public String getRecord() {
		if (this.record == null || "NULL".equals(this.record)) {
			return "0";
		}
		return record;
	}

	public void setRecord(String record) {
		this.record = record;
	}
	
	public String getLcoid() {
		if (this.lcoid == null || "NULL".equals(this.lcoid)) {
			return "";
		}
		return lcoid;
	}

	public void setLcoid(String lcoid) {
		this.lcoid = lcoid;
	}

	public String getLconame() {
		if (this.lconame == null || "NULL".equals(this.lconame)) {
			return "";
		}
		return lconame;
	}

	public void setLconame(String lconame) {
		this.lconame = lconame;
	}

	public String getLcobirth() {
		if (this.lcobirth == null || "NULL".equals(this.lcobirth)) {
			return "";
		}
		return lcobirth;
	}

	public void setLcobirth(String lcobirth) {
		this.lcobirth = lcobirth;
	}

	public String getLcosex() {
		if (this.lcosex == null || "NULL".equals(this.lcosex)) {
			return "";
		}
		return lcosex;
	}

	public void setLcosex(String lcosex) {
		this.lcosex = lcosex;
	}

	public String getLoccard() {
		if (this.loccard == null || "NULL".equals(this.loccard)) {
			return "";
		}
		return loccard;
	}

	public void setLoccard(String loccard) {
		this.loccard = loccard;
	}

	public String getLochjszd() {
		if (this.lochjszd == null || "NULL".equals(this.lochjszd)) {
			return "";
		}
		return lochjszd;
	}

	public void setLochjszd(String lochjszd) {
		this.lochjszd = lochjszd;
	}

	/**
	 * Static accessor that just returns the constant 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
