/*
 * Holds one class meeting setting for a class (bjid) and campus (xq), with its set time, a tcid
 * with its tcname and url, and the content record attached to it. Fields are public with getters
 * and setters and no checks, so any of them may be null.
 */
package fenviLia.Bean.ClasswideMeeting;

import java.io.Serializable;

/**
 * APPAZ班会课设置
 * 
 */
public class FenviLiaClassRecordInfoBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String criid;// 班会课设置id
	public String bjid;// 班级id
	public String xq;// 校区
	public String crijxz;
	/**
	 * Kept as a String, so its format is not checked here.
	 */
	public String crisettime;// 设置时间
	public String tcid;// 图形id
	public String url;
	public String tcname;
	/**
	 * Holds a single FenviLiaClassRecordBean, not a collection; getListRecord and setListRecord
	 * pass that one object by reference.
	 */
	public FenviLiaClassRecordBean listRecord;
	public String getTcname() {
		return tcname;
	}
	public void setTcname(String tcname) {
		this.tcname = tcname;
	}
	public String getCriid() {
		return criid;
	}
	public void setCriid(String criid) {
		this.criid = criid;
	}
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
	public String getCrisettime() {
		return crisettime;
	}
	public void setCrisettime(String crisettime) {
		this.crisettime = crisettime;
	}
	public String getTcid() {
		return tcid;
	}
	public void setTcid(String tcid) {
		this.tcid = tcid;
	}
	public FenviLiaClassRecordInfoBean() {
		super();
	}
	
	public FenviLiaClassRecordBean getListRecord() {
		return listRecord;
	}
	public void setListRecord(FenviLiaClassRecordBean listRecord) {
		this.listRecord = listRecord;
	}
	
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * @param criid
	 * @param bjid
	 * @param xq
	 * @param crijxz
	 * @param crisettime
	 * @param tcid
	 * @param listRecord
	 */
	public FenviLiaClassRecordInfoBean(String criid, String bjid, String xq,
			String crijxz, String crisettime, String tcid,FenviLiaClassRecordBean listRecord) {
		// Fills every field except url and tcname, which stay null until their setters run.
		super();
		this.criid = criid;
		this.bjid = bjid;
		this.xq = xq;
		this.crijxz = crijxz;
		this.crisettime = crisettime;
		this.tcid = tcid;
		this.listRecord =listRecord;
	}
	
	

}
