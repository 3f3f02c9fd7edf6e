/*
 * Holds one picture row of a class meeting content record: its id crpid, its crpurl, and the crid
 * of the content it belongs to.
 */
package fenviLia.Bean.ClasswideMeeting;

import java.io.Serializable;

/**
 * APPAZ班会课图形表
 * 
 */
public class FenviLiaClassRecordPicBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String crpid;// 班会课图形id
	public String crpurl;// 班会课图形url
	/**
	 * Links the picture to its owning content record; it should match FenviLiaClassRecordBean.crid.
	 */
	public String crid;// 班会课内容id
	public String getCrpid() {
		return crpid;
	}
	public void setCrpid(String crpid) {
		this.crpid = crpid;
	}
	public String getCrpurl() {
		return crpurl;
	}
	public void setCrpurl(String crpurl) {
		this.crpurl = crpurl;
	}
	public String getCrid() {
		return crid;
	}
	public void setCrid(String crid) {
		this.crid = crid;
	}
	public FenviLiaClassRecordPicBean() {
		super();
	}
	/**
	 * All three arguments are Strings in the order crpid, crpurl, crid, so swapping them still
	 * compiles.
	 */
	public FenviLiaClassRecordPicBean(String crpid, String crpurl, String crid) {
		super();
		this.crpid = crpid;
		this.crpurl = crpurl;
		this.crid = crid;
	}
	
}
