/*
 * Carries a teacher's profile with a student name and two numeric ids as a serializable bean. It
 * can be built empty and filled through setters, or built in one call with the sixteen-argument
 * constructor. Getters return stored values unchanged, so an unset field reads as null. The boxed
 * usid and tcid may hold null rather than zero.
 */
package fenviLia.Bean.TeacherCommuniCation;

import java.io.Serializable;

public class FenviLiaTeacherCommuniCationBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String tcname; 
	private String tcsex; 
	private String tcurl; 
	private String njname; 
	private String bjname; 
	private String tcjn;
	private String tczc;
	private String tcsfjx;
	private String tcjyhd;
	private String tcpxda;
	private String tckykt;
	private String tcgzjl;
	/**
	 * Only usid and tcid are Long, and every other field is a String.
	 */
	private Long usid;
	private String stname;
	private String tcphoneo;
	private Long tcid;
	
	public String getTcname() {
		return tcname;
	}
	public void setTcname(String tcname) {
		this.tcname = tcname;
	}
	public String getTcsex() {
		return tcsex;
	}
	public void setTcsex(String tcsex) {
		this.tcsex = tcsex;
	}
	public String getTcurl() {
		return tcurl;
	}
	public void setTcurl(String tcurl) {
		this.tcurl = tcurl;
	}
	public String getNjname() {
		return njname;
	}
	public void setNjname(String njname) {
		this.njname = njname;
	}
	public String getBjname() {
		return bjname;
	}
	public void setBjname(String bjname) {
		this.bjname = bjname;
	}
	public String getTcjn() {
		return tcjn;
	}
	public void setTcjn(String tcjn) {
		this.tcjn = tcjn;
	}
	public String getTczc() {
		return tczc;
	}
	public void setTczc(String tczc) {
		this.tczc = tczc;
	}
	public String getTcsfjx() {
		return tcsfjx;
	}
	public void setTcsfjx(String tcsfjx) {
		this.tcsfjx = tcsfjx;
	}
	public String getTcjyhd() {
		return tcjyhd;
	}
	public void setTcjyhd(String tcjyhd) {
		this.tcjyhd = tcjyhd;
	}
	public String getTcpxda() {
		return tcpxda;
	}
	public void setTcpxda(String tcpxda) {
		this.tcpxda = tcpxda;
	}
	public String getTckykt() {
		return tckykt;
	}
	public void setTckykt(String tckykt) {
		this.tckykt = tckykt;
	}
	public String getTcgzjl() {
		return tcgzjl;
	}
	public void setTcgzjl(String tcgzjl) {
		this.tcgzjl = tcgzjl;
	}
	public Long getUsid() {
		return usid;
	}
	public void setUsid(Long usid) {
		this.usid = usid;
	}
	public String getStname() {
		return stname;
	}
	public void setStname(String stname) {
		this.stname = stname;
	}
	public String getTcphoneo() {
		return tcphoneo;
	}
	public void setTcphoneo(String tcphoneo) {
		this.tcphoneo = tcphoneo;
	}
	public Long getTcid() {
		return tcid;
	}
	public void setTcid(Long tcid) {
		this.tcid = tcid;
	}
	/**
	 * Parameters start with usid and tcid, then the strings follow in an order that differs from
	 * the field declarations: tcphoneo is fifth and stname ninth. Positional calls must follow
	 * this signature, not the field list. Every argument is stored as given, null included.
	 */
	public FenviLiaTeacherCommuniCationBean(Long usid,Long tcid, String tcname, String tcsex,String tcphoneo,
			String tcurl, String njname, String bjname,String stname, String tcjn, String tczc,String tcsfjx, String tcjyhd,
			String tcpxda, String tckykt, String tcgzjl) {
		super();
		this.usid = usid;
		this.tcid=tcid;
		this.tcname = tcname;
		this.tcsex = tcsex;
		this.tcphoneo=tcphoneo;
		this.tcurl = tcurl;
		this.njname = njname;
		this.bjname = bjname;
		this.stname=stname;
		this.tcjn = tcjn;
		this.tczc = tczc;
		this.tcsfjx = tcsfjx;
		this.tcjyhd = tcjyhd;
		this.tcpxda = tcpxda;
		this.tckykt = tckykt;
		this.tcgzjl = tcgzjl;
	}
	/**
	 * Leaves every field null, so values arrive only through the setters.
	 */
	public FenviLiaTeacherCommuniCationBean() {
		super();
	}

}
