/*
 * Carries one township record as four plain serializable string fields. Unlike the teacher beans,
 * its getters return values exactly as stored, so unset fields read as null.
 */
package fenviLia.Bean.TeacherManagement;

import java.io.Serializable;

public class TownBean implements Serializable{

	
	private static final long serialVersionUID = 1L;
	private String tnid;//乡镇主键
	private String tnname;//乡镇名称
	private String tnnum;//乡镇代码
	private String aaid;//行政区划代码
	public String getTnid() {
		return tnid;
	}
	public void setTnid(String tnid) {
		this.tnid = tnid;
	}
	public String getTnname() {
		return tnname;
	}
	public void setTnname(String tnname) {
		this.tnname = tnname;
	}
	public String getTnnum() {
		return tnnum;
	}
	public void setTnnum(String tnnum) {
		this.tnnum = tnnum;
	}
	public String getAaid() {
		return aaid;
	}
	public void setAaid(String aaid) {
		this.aaid = aaid;
	}
	
	/**
	 * Declaring the four-argument constructor removes Java's implicit default, so this keeps new
	 * TownBean() available, with every field null.
	 */
	public TownBean() {}
	
	/**
	 * Assigns in declaration order: tnid, tnname, tnnum, aaid. All four are String, so swapped
	 * arguments compile without error.
	 */
	public TownBean(String tnid, String tnname, String tnnum, String aaid) {
		super();
		this.tnid = tnid;
		this.tnname = tnname;
		this.tnnum = tnnum;
		this.aaid = aaid;
	}
	
}
