/*
 * Holds a grade id and name as public String fields with getters and setters; the only constructor
 * is the implicit no-argument one.
 */
package fenviLia.Bean.ClasswideMeeting;

import java.io.Serializable;

/**
 * APPAZ年级
 * 
 */
public class FenviLiaNjBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String njid;// 年级id
	public String njname;// 年级名称
	public String getNjid() {
		return njid;
	}
	public void setNjid(String njid) {
		this.njid = njid;
	}
	public String getNjname() {
		return njname;
	}
	public void setNjname(String njname) {
		this.njname = njname;
	}
	
}
