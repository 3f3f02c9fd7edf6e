/*
 * Carries the input for adding a class meeting record as public fields with matching getters and
 * setters, so values can be set either way. The getters for crpurl and crdurl return the stored
 * list itself, so a caller that changes the returned list also changes the bean.
 */
package fenviLia.Bean.ClasswideMeeting;

import java.io.Serializable;
import java.util.List;

/**
 * APPAZ新增班会课记录。
 * 
 */
public class FenviLiaAddClassRecordBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String bjid;// 班级ID
	public String xq;// 校区
	public String crijxz;
	public String crtid;
	public String crcon;
	/**
	 * Null until set. A null list and an empty list are both possible, and nothing here turns one
	 * into the other.
	 */
	public List<String> crpurl;
	public List<String> crdurl;
	public String tcid; //图形id
	public String getBjid() {
		return bjid;
	}
	public void setBjid(String bjid) {
		this.bjid = bjid;
	}
	public String getXq() {
		return xq;
	}
	public void setXq(String xq) {
		this.xq = xq;
	}
	public String getCrijxz() {
		return crijxz;
	}
	public void setCrijxz(String crijxz) {
		this.crijxz = crijxz;
	}
	public String getCrtid() {
		return crtid;
	}
	public void setCrtid(String crtid) {
		this.crtid = crtid;
	}
	public String getCrcon() {
		return crcon;
	}
	public void setCrcon(String crcon) {
		this.crcon = crcon;
	}
	public List<String> getCrpurl() {
		return crpurl;
	}
	public void setCrpurl(List<String> crpurl) {
		this.crpurl = crpurl;
	}
	public List<String> getCrdurl() {
		return crdurl;
	}
	public void setCrdurl(List<String> crdurl) {
		this.crdurl = crdurl;
	}
	public String getTcid() {
		return tcid;
	}
	public void setTcid(String tcid) {
		this.tcid = tcid;
	}
	public FenviLiaAddClassRecordBean() {
		super();
	}
	
	
	
}
