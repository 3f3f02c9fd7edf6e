package fenviLia.Bean.SchoolRoll;

import java.io.Serializable;

/**
 * All fields use wrapper types, so each one may be null when a value is absent. A missing rgtype
 * is null, not zero.
 */
public class RegionBean implements Serializable{
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private Long rgid;
	private String rgname;
	private Integer rgtype;
	/**
	 * @return the rgid
	 */
	public Long getRgid() {
		return rgid;
	}
	/**
	 * @param rgid the rgid to set
	 */
	public void setRgid(Long rgid) {
		this.rgid = rgid;
	}
	/**
	 * @return the rgname
	 */
	public String getRgname() {
		return rgname;
	}
	/**
	 * @param rgname the rgname to set
	 */
	public void setRgname(String rgname) {
		this.rgname = rgname;
	}
	/**
	 * @return the rgtype
	 */
	public Integer getRgtype() {
		return rgtype;
	}
	/**
	 * @param rgtype the rgtype to set
	 */
	public void setRgtype(Integer rgtype) {
		this.rgtype = rgtype;
	}
	
	public RegionBean(Long rgid, String rgname, Integer rgtype) {
		super();
		this.rgid = rgid;
		this.rgname = rgname;
		this.rgtype = rgtype;
	}
	/**
	 * The fields stay null until their setters are called.
	 */
	public RegionBean() {
		super();
	}
	
}
