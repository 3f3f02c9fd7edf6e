/*
 * Holds five String properties for one entry, read and written through plain accessors with no
 * checks; fsUrl is kept as text and never opened or validated here.
 */
package zh.CzjkApp.Beans;

import java.io.Serializable;

public class PrepareDataFile implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String fsid;
	
	private String foreignid;

	private String fsUrl;

	/**
	 * Because the field name starts with set, its accessors are getSetUsid and setSetUsid, just as
	 * setTime has getSetTime and setSetTime.
	 */
	private String setUsid;
	
	private String setTime;

	public String getFsid() {
		return fsid;
	}

	public void setFsid(String fsid) {
		this.fsid = fsid;
	}

	public String getForeignid() {
		return foreignid;
	}

	public void setForeignid(String foreignid) {
		this.foreignid = foreignid;
	}

	public String getFsUrl() {
		return fsUrl;
	}

	public void setFsUrl(String fsUrl) {
		this.fsUrl = fsUrl;
	}

	public String getSetUsid() {
		return setUsid;
	}

	public void setSetUsid(String setUsid) {
		this.setUsid = setUsid;
	}

	public String getSetTime() {
		return setTime;
	}

	public void setSetTime(String setTime) {
		this.setTime = setTime;
	}

}
