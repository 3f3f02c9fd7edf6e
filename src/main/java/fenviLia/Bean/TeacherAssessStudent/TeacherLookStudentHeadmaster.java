/*
 * Serializable bean of strings plus a list of ScoreInfo entries, filled through setters and read
 * through getters. Most string getters turn a null field, or one holding the literal text "null",
 * into an empty string, so callers never see null or that word. getBsxq and getSccyear skip this
 * and return the stored value. No accessor depends on another, so fields can be set in any order.
 */
package fenviLia.Bean.TeacherAssessStudent;

import java.io.Serializable;
import java.util.List;

public class TeacherLookStudentHeadmaster  implements Serializable {
	public static final long serialVersionUID = 1L;
	/**
	 * The list is stored and returned as the same reference, without being copied or checked.
	 */
	private List<ScoreInfo> scoreInfoList;
	private String usid;
	private String tcname;
    private String pjtime;
    private String stname;
    private String elid;
    private String bjid;
    private String zf;
    private String xqname;
    private String njbjname;
    private String bjzrs;
	private String pjrs;
	private String sccname;
	private String csname;
	private String sccyear;
	private String bsxq;
	/**
	 * Unlike most getters here, this returns the raw field, so null or "null" reaches the caller
	 * as stored.
	 */
	public String getBsxq() {
		return bsxq;
	}
	public void setBsxq(String bsxq) {
		this.bsxq = bsxq;
	}
	public String getSccyear() {
		return sccyear;
	}
	public void setSccyear(String sccyear) {
		this.sccyear = sccyear;
	}
	/**
	 * For example, a field set to null or to "null" yields "", and a field set to "12" yields
	 * "12". The match is case-sensitive, so "NULL" is returned as is.
	 */
	public String getUsid() {
		return usid!=null&&!"null".equals(usid)?usid:"";
	}
	public void setUsid(String usid) {
		this.usid = usid;
	}
	public String getStname() {
		return stname!=null&&!"null".equals(stname)?stname:"";
	}
	public void setStname(String stname) {
		this.stname = stname;
	}
	public String getTcname() {
		return tcname!=null&&!"null".equals(tcname)?tcname:"";
	}
	public void setTcname(String tcname) {
		this.tcname = tcname;
	}
	public String getPjtime() {
		return pjtime!=null&&!"null".equals(pjtime)?pjtime:"";
	}
	public void setPjtime(String pjtime) {
		this.pjtime = pjtime;
	}
	public String getElid() {
		return elid!=null&&!"null".equals(elid)?elid:"";
	}
	public void setElid(String elid) {
		this.elid = elid;
	}
	public String getBjid() {
		return bjid!=null&&!"null".equals(bjid)?bjid:"";
	}
	public void setBjid(String bjid) {
		this.bjid = bjid;
	}
	public String getZf() {
		return zf!=null&&!"null".equals(zf)?zf:"";
	}
	public void setZf(String zf) {
		this.zf = zf;
	}
	public String getSccname() {
		return sccname!=null&&!"null".equals(sccname)?sccname:"";
	}
	public void setSccname(String sccname) {
		this.sccname = sccname;
	}
	public String getPjrs() {
		return pjrs!=null&&!"null".equals(pjrs)?pjrs:"";
	}
	public void setPjrs(String pjrs) {
		this.pjrs = pjrs;
	}
	public String getBjzrs() {
		return bjzrs!=null&&!"null".equals(bjzrs)?bjzrs:"";
	}
	public void setBjzrs(String bjzrs) {
		this.bjzrs = bjzrs;
	}
	public String getNjbjname() {
		return njbjname!=null&&!"null".equals(njbjname)?njbjname:"";
	}
	public void setNjbjname(String njbjname) {
		this.njbjname = njbjname;
	}
	public String getXqname() {
		return xqname!=null&&!"null".equals(xqname)?xqname:"";
	}
	public void setXqname(String xqname) {
		this.xqname = xqname;
	}
	public String getCsname() {
		return csname!=null&&!"null".equals(csname)?csname:"";
	}
	public void setCsname(String csname) {
		this.csname = csname;
	}
	public List<ScoreInfo> getScoreInfoList() {
		// String.equals matches only another String, so this comparison against a List is false
		// and the stored list, null included, comes back unchanged.
		return "null".equals(scoreInfoList)?null:scoreInfoList;
	}
	public void setScoreInfoList(List<ScoreInfo> scoreInfoList) {
		this.scoreInfoList = scoreInfoList;
	}
}
