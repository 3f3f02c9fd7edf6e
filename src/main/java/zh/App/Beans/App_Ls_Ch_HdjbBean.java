/*
 * Carries one activity briefing between layers as a serializable bag of values, with its images
 * held as a list of ActivityImgBean. Each accessor only reads or writes its own field, so nothing
 * is validated, converted or defaulted here, and anything never set reads back as null. The body
 * text has two independent slots, raw bytes and a string, and only the one a caller fills holds
 * data.
 */
package zh.App.Beans;

import java.io.Serializable;
import java.util.List;

/**
 * App_Ls_Ch_HdjbBean 活动简报
 * App_HdjbBean
 */
public class App_Ls_Ch_HdjbBean implements Serializable {
	/**
	 * Fixed at 1 so serialized copies still read back after compatible field changes; changing it
	 * makes earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The setter keeps the caller's list itself rather than a copy, so later changes to that list
	 * show through this bean.
	 */
	private List<ActivityImgBean> imgList;//活动简报图片集合
	/**
	 * Boxed Long, so it can be null before a key is assigned even though the column note says it
	 * cannot be empty.
	 */
	private Long lcbid;//	[BIGINT]不能为空,简报主键
	private String isxx_mz;//	[INT]不能为空,信息名字
	private String csid;//	[VARCHAR](20)能为空,分中心编码
	private String dtid;//	[VARCHAR](20)能为空,部门编码
	private String aptitle;//	[VARCHAR](255)不能为空,题目
	/**
	 * The getter hands out this array itself, so writing into the returned bytes changes the
	 * bean's content.
	 */
	private byte[] apcomment;//	[TEXT]能为空,内容
	private String apcommentstr;//内容 ok
	private String apusid;//	[VARCHAR](20)能为空,用户主键
	private String aptime;//	[VARCHAR](50)能为空,活动时间
	private String appresenttime;//	[VARCHAR](255)能为空,提交时间
	private String hdjbfile;//	[VARCHAR](255)能为空,医学论坛附件 ok
	private String ists;//是否有更新
	private String tstime;//更新时间
	private String hdjbsubtitle;//副标题 ok
	private String hdjbabstract;//摘要  ok
	
	public List<ActivityImgBean> getImgList() {
		return imgList;
	}
	public void setImgList(List<ActivityImgBean> imgList) {
		this.imgList = imgList;
	}
	public Long getLcbid() {
		return lcbid;
	}
	public void setLcbid(Long lcbid) {
		this.lcbid = lcbid;
	}
	public String getIsxx_mz() {
		return isxx_mz;
	}
	public void setIsxx_mz(String isxx_mz) {
		this.isxx_mz = isxx_mz;
	}
	public String getCsid() {
		return csid;
	}
	public void setCsid(String csid) {
		this.csid = csid;
	}
	public String getDtid() {
		return dtid;
	}
	public void setDtid(String dtid) {
		this.dtid = dtid;
	}
	public String getAptitle() {
		return aptitle;
	}
	public void setAptitle(String aptitle) {
		this.aptitle = aptitle;
	}
	public byte[] getApcomment() {
		return apcomment;
	}
	public void setApcomment(byte[] apcomment) {
		this.apcomment = apcomment;
	}
	public String getApcommentstr() {
		return apcommentstr;
	}
	public void setApcommentstr(String apcommentstr) {
		this.apcommentstr = apcommentstr;
	}
	public String getApusid() {
		return apusid;
	}
	public void setApusid(String apusid) {
		this.apusid = apusid;
	}
	public String getAptime() {
		return aptime;
	}
	public void setAptime(String aptime) {
		this.aptime = aptime;
	}
	public String getAppresenttime() {
		return appresenttime;
	}
	public void setAppresenttime(String appresenttime) {
		this.appresenttime = appresenttime;
	}
	public String getHdjbfile() {
		return hdjbfile;
	}
	public void setHdjbfile(String hdjbfile) {
		this.hdjbfile = hdjbfile;
	}
	public String getIsts() {
		return ists;
	}
	public void setIsts(String ists) {
		this.ists = ists;
	}
	public String getTstime() {
		return tstime;
	}
	public void setTstime(String tstime) {
		this.tstime = tstime;
	}
	public String getHdjbsubtitle() {
		return hdjbsubtitle;
	}
	public void setHdjbsubtitle(String hdjbsubtitle) {
		this.hdjbsubtitle = hdjbsubtitle;
	}
	public String getHdjbabstract() {
		return hdjbabstract;
	}
	public void setHdjbabstract(String hdjbabstract) {
		this.hdjbabstract = hdjbabstract;
	}
}
