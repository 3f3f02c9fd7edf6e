/*
 * Serializable holder for the detail view of one external-publicity item. It carries the body
 * twice, as a byte array and as a string. Alongside the body it holds the title, time, column
 * link, thumbnail url, push and pin flags and two counters. No accessor converts or checks
 * anything.
 */
package zh.App.Beans;

import java.io.Serializable;

/**
 * 外宣信息类详细页面
 */
public class AppExternalPropagandaBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String addusers;	//添加者
	private String externalpropagandaid;	//外宣id主键
	private String externalpropagandatitle;		//外宣信息标题
	private String addtime;	//时间
	/**
	 * Nothing in this class derives one body form from the other. Each is set and read on its own,
	 * so a caller that fills one must also fill the other if both are used.
	 */
	private byte[] externalpropagandacontentBlob;//外宣正文二进制内容	
	private String externalpropagandacontent;	//外宣信息正文
	/**
	 * Same name and type as AppExternalColumnBean.columnid.
	 */
	private String columnid;	//栏目id
	private String showurl;		//缩略图外网地址
	/**
	 * Both flags are free-form strings, and the class puts no limit on their values.
	 */
	private String push;		//是否推送
	private String showorder;		//是否显示置顶
	/**
	 * Boxed, so it stays null until it is set.
	 */
	private Integer clicknum;	//点击量
	private Integer accessnum;	//访问量
	public String getShoworder() {
		return showorder;
	}
	public void setShoworder(String showorder) {
		this.showorder = showorder;
	}
	public String getAddusers() {
		return addusers;
	}
	public void setAddusers(String addusers) {
		this.addusers = addusers;
	}
	public String getPush() {
		return push;
	}
	public void setPush(String push) {
		this.push = push;
	}
	public String getExternalpropagandaid() {
		return externalpropagandaid;
	}
	public void setExternalpropagandaid(String externalpropagandaid) {
		this.externalpropagandaid = externalpropagandaid;
	}
	public String getExternalpropagandatitle() {
		return externalpropagandatitle;
	}
	public void setExternalpropagandatitle(String externalpropagandatitle) {
		this.externalpropagandatitle = externalpropagandatitle;
	}
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	/**
	 * Returns the stored array itself, so writing into the result also changes this bean's
	 * content.
	 */
	public byte[] getExternalpropagandacontentBlob() {
		return externalpropagandacontentBlob;
	}
	/**
	 * Keeps the caller's array reference rather than a copy.
	 */
	public void setExternalpropagandacontentBlob(byte[] externalpropagandacontentBlob) {
		this.externalpropagandacontentBlob = externalpropagandacontentBlob;
	}
	public String getExternalpropagandacontent() {
		return externalpropagandacontent;
	}
	public void setExternalpropagandacontent(String externalpropagandacontent) {
		this.externalpropagandacontent = externalpropagandacontent;
	}
	public String getColumnid() {
		return columnid;
	}
	public void setColumnid(String columnid) {
		this.columnid = columnid;
	}
	public String getShowurl() {
		return showurl;
	}
	public void setShowurl(String showurl) {
		this.showurl = showurl;
	}
	public Integer getClicknum() {
		return clicknum;
	}
	public void setClicknum(Integer clicknum) {
		this.clicknum = clicknum;
	}
	public Integer getAccessnum() {
		return accessnum;
	}
	public void setAccessnum(Integer accessnum) {
		this.accessnum = accessnum;
	}
	/**
	 * Leaves addusers, push and showorder null, so set them through their setters after
	 * construction.
	 */
	public AppExternalPropagandaBean(String externalpropagandaid, String externalpropagandatitle, String addtime,
			byte[] externalpropagandacontentBlob, String externalpropagandacontent, String columnid, String showurl,
			Integer clicknum, Integer accessnum) {
		super();
		this.externalpropagandaid = externalpropagandaid;
		this.externalpropagandatitle = externalpropagandatitle;
		this.addtime = addtime;
		this.externalpropagandacontentBlob = externalpropagandacontentBlob;
		this.externalpropagandacontent = externalpropagandacontent;
		this.columnid = columnid;
		this.showurl = showurl;
		this.clicknum = clicknum;
		this.accessnum = accessnum;
	}
	public AppExternalPropagandaBean() {
		super();
	}
	
}
