/*
 * Holds one class meeting content record together with its picture and video lists, as public
 * fields with getters and setters. The content is kept in two forms: raw bytes in crcon and a
 * string in crconView. Nothing here keeps the two in step, so whoever fills one must also fill the
 * other if both are read. The full constructor sets every field except crlll and crconView, which
 * stay null until their setters run.
 */
package fenviLia.Bean.ClasswideMeeting;

import java.io.Serializable;
import java.util.List;

/**
 * APPAZ班会课内容
 * 
 */
public class FenviLiaClassRecordBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public String crlll;
	public String crid;// 班会课内容id
	public String crtid;// 班会课主题id
	public String crtname;// 班会课主题名称
	/**
	 * The getter and setter pass this array by reference, so writing into the returned array
	 * changes the bean's content.
	 */
	public byte[] crcon;// 班会课内容
	public String crconView;//班会课内容
	/**
	 * Boxed, so it can be null; unboxing a null value to int throws NullPointerException.
	 */
	public Integer crorder;// 排序
	public String criid;// 班会课设置id
	public List<FenviLiaClassRecordPicBean> listPic;
	public List<FenviLiaClassRecordVidBean> listVid;
	public String getCrlll() {
		return crlll;
	}
	public void setCrlll(String crlll) {
		this.crlll = crlll;
	}
	public String getCrid() {
		return crid;
	}
	public void setCrid(String crid) {
		this.crid = crid;
	}
	public String getCrtid() {
		return crtid;
	}
	public void setCrtid(String crtid) {
		this.crtid = crtid;
	}
	public byte[] getCrcon() {
		return crcon;
	}
	public void setCrcon(byte[] crcon) {
		this.crcon = crcon;
	}
	public Integer getCrorder() {
		return crorder;
	}
	public void setCrorder(Integer crorder) {
		this.crorder = crorder;
	}
	public String getCriid() {
		return criid;
	}
	public void setCriid(String criid) {
		this.criid = criid;
	}
	public FenviLiaClassRecordBean() {
		super();
	}
	
	/**
	 * @return the listPic
	 */
	public List<FenviLiaClassRecordPicBean> getListPic() {
		return listPic;
	}
	/**
	 * @param listPic the listPic to set
	 */
	public void setListPic(List<FenviLiaClassRecordPicBean> listPic) {
		this.listPic = listPic;
	}
	/**
	 * @return the listVid
	 */
	public List<FenviLiaClassRecordVidBean> getListVid() {
		return listVid;
	}
	/**
	 * @param listVid the listVid to set
	 */
	public void setListVid(List<FenviLiaClassRecordVidBean> listVid) {
		this.listVid = listVid;
	}
	/**
	 * @return the crtname
	 */
	public String getCrtname() {
		return crtname;
	}
	/**
	 * @param crtname the crtname to set
	 */
	public void setCrtname(String crtname) {
		this.crtname = crtname;
	}
	/**
	 * Arguments are positional and several are Strings, so passing crtid and crid in the wrong
	 * order still compiles.
	 */
	public FenviLiaClassRecordBean(String crid, String crtid, String crtname,
			byte[] crcon, Integer crorder, String criid,
			List<FenviLiaClassRecordPicBean> listPic,
			List<FenviLiaClassRecordVidBean> listVid) {
		super();
		this.crid = crid;
		this.crtid = crtid;
		this.crtname = crtname;
		this.crcon = crcon;
		this.crorder = crorder;
		this.criid = criid;
		this.listPic = listPic;
		this.listVid = listVid;
	}

	public String getCrconView() {
		return crconView;
	}
	public void setCrconView(String crconView) {
		this.crconView = crconView;
	}
	

}
