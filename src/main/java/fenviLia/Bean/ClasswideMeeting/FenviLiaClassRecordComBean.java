/*
 * Holds one comment on a class meeting content record, linked by crid. It carries the commenter's
 * usid, the text and the time, plus name and uspurl for display. All fields are public Strings
 * with plain getters and setters and no checks.
 */
package fenviLia.Bean.ClasswideMeeting;

import java.io.Serializable;

/**
 * APPAZ班会课评论
 * 
 */
public class FenviLiaClassRecordComBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String crcid;// 班会课评论id
	public String crid;// 班会课内容id
	public String crccon;// 评论内容
	public String usid;// 用户id
	/**
	 * Stored as a String, so no date format is checked here, and sorting on this field compares
	 * text unless it is parsed first.
	 */
	public String crctime;// 评论时间
	public String name;
	public String uspurl;
	public String getCrcid() {
		return crcid;
	}
	public void setCrcid(String crcid) {
		this.crcid = crcid;
	}
	public String getCrid() {
		return crid;
	}
	public void setCrid(String crid) {
		this.crid = crid;
	}
	public String getCrccon() {
		return crccon;
	}
	public void setCrccon(String crccon) {
		this.crccon = crccon;
	}
	public String getUsid() {
		return usid;
	}
	public void setUsid(String usid) {
		this.usid = usid;
	}
	public String getCrctime() {
		return crctime;
	}
	public void setCrctime(String crctime) {
		this.crctime = crctime;
	}
	public FenviLiaClassRecordComBean() {
		super();
	}
	/**
	 * Leaves name and uspurl null; set them separately when they are needed.
	 */
	public FenviLiaClassRecordComBean(String crcid, String crid, String crccon,
			String usid, String crctime) {
		super();
		this.crcid = crcid;
		this.crid = crid;
		this.crccon = crccon;
		this.usid = usid;
		this.crctime = crctime;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the uspurl
	 */
	public String getUspurl() {
		return uspurl;
	}
	/**
	 * @param uspurl the uspurl to set
	 */
	public void setUspurl(String uspurl) {
		this.uspurl = uspurl;
	}
	
	
}
