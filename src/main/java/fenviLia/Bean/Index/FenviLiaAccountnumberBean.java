/*
 * Holds six String fields for one account record behind getter and setter pairs. It is created
 * either empty, with every field null, or through the six-argument constructor. No method
 * validates, trims or transforms the values.
 */
package fenviLia.Bean.Index;

import java.io.Serializable;

public class FenviLiaAccountnumberBean implements Serializable{

	private static final long serialVersionUID = 1L;

	private String name; 

	private String cerid;

	private String email;

	private String usid;

	private String uppwd;

	private String chid;

	
	public String getUsid() {
		return usid;
	}

	public void setUsid(String usid) {
		this.usid = usid;
	}

	public String getUppwd() {
		return uppwd;
	}

	public void setUppwd(String uppwd) {
		this.uppwd = uppwd;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCerid() {
		return cerid;
	}

	public void setCerid(String cerid) {
		this.cerid = cerid;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getChid() {
		return chid;
	}

	public void setChid(String chid) {
		this.chid = chid;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Parameter order is name, cerid, email, usid, uppwd, chid, which differs from the order in
	 * which the getters appear. All six are Strings, so a misordered call compiles and quietly
	 * stores values in the wrong fields.
	 */
	public FenviLiaAccountnumberBean(String name, String cerid, String email,
			String usid, String uppwd, String chid) {
		super();
		this.name = name;
		this.cerid = cerid;
		this.email = email;
		this.usid = usid;
		this.uppwd = uppwd;
		this.chid = chid;
	}

	public FenviLiaAccountnumberBean() {
		super();
	}

}
