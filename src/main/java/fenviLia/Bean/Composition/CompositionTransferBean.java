/*
 * Carries the same composition fields as CompositionBean, but holds usid and cnnr as Strings
 * instead of long and byte[], and adds usname, cncname and cnwnum. All fields are private with
 * getters and setters and no checks, so any of them may be null.
 */
package fenviLia.Bean.Composition;

import java.io.Serializable;

//作文
public class CompositionTransferBean implements Serializable {
	
	/**
	 * No serialVersionUID is declared, so Java derives one from the class structure. Adding or
	 * removing fields changes that value and stops older serialized instances from being read.
	 */
	private String cnid;//id
	private String cntitle;//标题
	private String cnnj;//年级
	private String cnwid;//类别
	private String cncid;//形式
	private String cnly;//来源
	private String cnsettime;//创建时间
	/**
	 * A String, where CompositionBean uses a primitive long, so this one can be null or
	 * non-numeric.
	 */
	private String usid;//用户ID
	private String usname;
	private Integer ustype;//类别
	private Integer cnstate;//状态
	private String cncom;//评论
	private String cnqid;//群ID
	private String cnms;//描述
	/**
	 * Content as a String, where CompositionBean keeps it as bytes; no character encoding is
	 * chosen here.
	 */
	private String cnnr;//内容
	private String cncname;
	private String cnwnum;
	public String getCnid() {
		return cnid;
	}
	public void setCnid(String cnid) {
		this.cnid = cnid;
	}
	public String getCntitle() {
		return cntitle;
	}
	public void setCntitle(String cntitle) {
		this.cntitle = cntitle;
	}
	public String getCnnj() {
		return cnnj;
	}
	public void setCnnj(String cnnj) {
		this.cnnj = cnnj;
	}
	public String getCnwid() {
		return cnwid;
	}
	public void setCnwid(String cnwid) {
		this.cnwid = cnwid;
	}
	public String getCnwnum() {
		return cnwnum;
	}
	public void setCnwnum(String cnwnum) {
		this.cnwnum = cnwnum;
	}
	public String getCncid() {
		return cncid;
	}
	public void setCncid(String cncid) {
		this.cncid = cncid;
	}
	public String getCncname() {
		return cncname;
	}
	public void setCncname(String cncname) {
		this.cncname = cncname;
	}
	public String getCnly() {
		return cnly;
	}
	public void setCnly(String cnly) {
		this.cnly = cnly;
	}
	public String getCnsettime() {
		return cnsettime;
	}
	public void setCnsettime(String cnsettime) {
		this.cnsettime = cnsettime;
	}
	public String getUsid() {
		return usid;
	}
	public void setUsid(String usid) {
		this.usid = usid;
	}
	public String getUsname() {
		return usname;
	}
	public void setUsname(String usname) {
		this.usname = usname;
	}
	public Integer getUstype() {
		return ustype;
	}
	public void setUstype(Integer ustype) {
		this.ustype = ustype;
	}
	public Integer getCnstate() {
		return cnstate;
	}
	public void setCnstate(Integer cnstate) {
		this.cnstate = cnstate;
	}
	public String getCncom() {
		return cncom;
	}
	public void setCncom(String cncom) {
		this.cncom = cncom;
	}
	public String getCnqid() {
		return cnqid;
	}
	public void setCnqid(String cnqid) {
		this.cnqid = cnqid;
	}
	public String getCnms() {
		return cnms;
	}
	public void setCnms(String cnms) {
		this.cnms = cnms;
	}
	public String getCnnr() {
		return cnnr;
	}
	public void setCnnr(String cnnr) {
		this.cnnr = cnnr;
	}
	
	
}
