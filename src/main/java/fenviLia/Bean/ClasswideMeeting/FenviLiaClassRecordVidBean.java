/*
 * Holds one video row of a class meeting content record: its id crdid, its crdurl, and the crid of
 * the content it belongs to.
 */
package fenviLia.Bean.ClasswideMeeting;

import java.io.Serializable;

/**
 * APPAZ班会课视频表
 * 
 */
public class FenviLiaClassRecordVidBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String crdid;// 班会课视频id
	public String crdurl;// 班会课视频url
	/**
	 * Links the video to its owning content record; it should match FenviLiaClassRecordBean.crid.
	 */
	public String crid;// 班会课内容id
	public String getCrdid() {
		return crdid;
	}
	public void setCrdid(String crdid) {
		this.crdid = crdid;
	}
	public String getCrdurl() {
		return crdurl;
	}
	public void setCrdurl(String crdurl) {
		this.crdurl = crdurl;
	}
	public String getCrid() {
		return crid;
	}
	public void setCrid(String crid) {
		this.crid = crid;
	}
	/**
	 * All three arguments are Strings in the order crdid, crdurl, crid, so swapping them still
	 * compiles.
	 */
	public FenviLiaClassRecordVidBean(String crdid, String crdurl, String crid) {
		super();
		this.crdid = crdid;
		this.crdurl = crdurl;
		this.crid = crid;
	}
	public FenviLiaClassRecordVidBean() {
		super();
	}
	
}
