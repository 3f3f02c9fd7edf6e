/*
 * Holds one class meeting theme: the crtid and crtname that FenviLiaClassRecordBean also carries,
 * plus a csid.
 */
package fenviLia.Bean.ClasswideMeeting;

import java.io.Serializable;

/**
 * APPAZ班会课主题
 * 
 */
public class FenviLiaClassRecordThemeBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String crtid;
	public String crtname;
	/**
	 * A boxed Long, so it can be null; unboxing a null value to long throws NullPointerException.
	 */
	public Long csid;
	public String getCrtid() {
		return crtid;
	}
	public void setCrtid(String crtid) {
		this.crtid = crtid;
	}
	public String getCrtname() {
		return crtname;
	}
	public void setCrtname(String crtname) {
		this.crtname = crtname;
	}
	public Long getCsid() {
		return csid;
	}
	public void setCsid(Long csid) {
		this.csid = csid;
	}
	public FenviLiaClassRecordThemeBean(String crtid, String crtname, Long csid) {
		super();
		this.crtid = crtid;
		this.crtname = crtname;
		this.csid = csid;
	}
	public FenviLiaClassRecordThemeBean() {
		super();
	}
}
