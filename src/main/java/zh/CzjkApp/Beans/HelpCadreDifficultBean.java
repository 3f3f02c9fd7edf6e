/*
 * Carries six String properties with plain getters and setters and no checks, all null until set;
 * helpid and diffid share names with fields on HelpActionBean but are not linked to them.
 */
package zh.CzjkApp.Beans;

import java.io.Serializable;

public class HelpCadreDifficultBean implements Serializable {

	private static final long serialVersionUID = 1L;
		
	private String helpid;
	
	private String cadreid;
	
	private String diffid;
	
	/**
	 * ifvalid is text, not a boolean, so any value or null is accepted.
	 */
	private String ifvalid;
	
	/**
	 * addtime keeps whatever format the caller supplies; no date parsing happens here.
	 */
	private String addtime;
	
	private String adduserid;

	public String getHelpid() {
		return helpid;
	}

	public void setHelpid(String helpid) {
		this.helpid = helpid;
	}

	public String getCadreid() {
		return cadreid;
	}

	public void setCadreid(String cadreid) {
		this.cadreid = cadreid;
	}

	public String getDiffid() {
		return diffid;
	}

	public void setDiffid(String diffid) {
		this.diffid = diffid;
	}

	public String getIfvalid() {
		return ifvalid;
	}

	public void setIfvalid(String ifvalid) {
		this.ifvalid = ifvalid;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getAdduserid() {
		return adduserid;
	}

	public void setAdduserid(String adduserid) {
		this.adduserid = adduserid;
	}
	
}
