/*
 * Holds three string fields as a serializable record, and each getter returns an empty string when
 * its field is null or holds the literal text "null".
 */
package fenviLia.Bean.TeacherManagement;

import java.io.Serializable;

public class SchoolData implements Serializable{
	private static final long serialVersionUID = 1L;
	private String csid;
	private String csname;
	private String csschid;

	
	/** 获取：csid
	 * @return */
	public String getCsid() {
		// Setters store values unchanged, so this check runs on every read; an empty field passes
		// through as is.
		return csid != null && !"null".equals(csid) ? csid : "";
	}

	
	/** 设置：csid
	 * @param csid */
	public void setCsid(String csid) {
		this.csid = csid;
	}

	/** 获取：csname
	 * @return */
	public String getCsname() {
		return csname != null && !"null".equals(csname) ? csname : "";
	}

	
	/** 设置：csname
	 * @param csname */
	public void setCsname(String csname) {
		this.csname = csname;
	}

	/** 获取：csschid
	 * @return */
	public String getCsschid() {
		return csschid != null && !"null".equals(csschid) ? csschid : "";
	}

	
	/** 设置：csschid
	 * @param csschid */
	public void setCsschid(String csschid) {
		this.csschid = csschid;
	}
	/**
	 * Static accessor for the serialization constant, which is always 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
