/*
 * Records one app login event: its id, time, version text, the numeric user id and the device
 * string. Either fill it with the five-argument constructor or create it empty and call the
 * setters, and then serialize it as needed.
 */
package fenviLia.Bean.Login;

import java.io.Serializable;

public class LoginLogApp implements Serializable {
	private static final long serialVersionUID = 1L;
	private String laid;
	private String latime;
	private String laversions;
	/**
	 * Boxed Long rather than long, so an unset user id reads back as null instead of 0.
	 */
	private Long usid;
	private String laappimei;
	public String getLaid() {
		return laid;
	}

	public void setLaid(String laid) {
		this.laid = laid;
	}
	public String getLatime() {
		return latime;
	}

	public void setLatime(String latime) {
		this.latime = latime;
	}

	public String getLaversions() {
		return laversions;
	}

	public void setLaversions(String laversions) {
		this.laversions = laversions;
	}

	public Long getUsid() {
		return usid;
	}

	public void setUsid(Long usid) {
		this.usid = usid;
	}

	public String getLaappimei() {
		return laappimei;
	}

	public void setLaappimei(String laappimei) {
		this.laappimei = laappimei;
	}




	public LoginLogApp() {
		super();
	}

	/**
	 * Arguments map one-to-one, in order, onto the five fields; passing null for any of them
	 * leaves that field null.
	 */
	public LoginLogApp(String laid, String latime,
					   String laversions, Long usid, String laappimei) {
		super();
		this.laid = laid;
		this.latime = latime;
		this.laversions = laversions;
		this.usid = usid;
		this.laappimei = laappimei;
	}
}
