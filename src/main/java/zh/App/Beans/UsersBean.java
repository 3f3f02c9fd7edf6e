/*
 * Holds one user's type, contact person and the codes and names of the area, city and county the
 * user belongs to, as a serializable bean. It can be built empty and filled through setters, or
 * filled at once through the eleven-argument constructor; no accessor checks or converts anything.
 */
package zh.App.Beans;

import java.io.Serializable;

/**
 * 用户类
 */
public class UsersBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Public, unlike the other fields, so it can be read or changed directly without the
	 * accessors.
	 */
	public Long usid;		//	[BIGINT]不能为空,用户主键
	private Integer ustype;	//	[INT]能为空,类型
	private String uslxr;	//	[VARCHAR](50)能为空,联系人
	private String cyid;		//	[VARCHAR](255)能为空,创业者编码
	private String aaid;		//	[VARCHAR](255)能为空,行政区域编码
	private String tnid;		//	[VARCHAR](255)能为空,市码
	private String cnid;		//	[VARCHAR](255)能为空,县码	
	private String cyname;	//创业者名称
	private String aaname;	//行政区域名称
	private String tnname;	//市州名称
	private String cnname;	//县市名称
	public Long getUsid() {
		return usid;
	}
	public void setUsid(Long usid) {
		this.usid = usid;
	}
	public Integer getUstype() {
		return ustype;
	}
	public void setUstype(Integer ustype) {
		this.ustype = ustype;
	}
	public String getUslxr() {
		return uslxr;
	}
	public void setUslxr(String uslxr) {
		this.uslxr = uslxr;
	}
	public String getCyid() {
		return cyid;
	}
	public void setCyid(String cyid) {
		this.cyid = cyid;
	}
	public String getAaid() {
		return aaid;
	}
	public void setAaid(String aaid) {
		this.aaid = aaid;
	}
	public String getTnid() {
		return tnid;
	}
	public void setTnid(String tnid) {
		this.tnid = tnid;
	}
	public String getCnid() {
		return cnid;
	}
	public void setCnid(String cnid) {
		this.cnid = cnid;
	}
	public String getCyname() {
		return cyname;
	}
	public void setCyname(String cyname) {
		this.cyname = cyname;
	}
	public String getAaname() {
		return aaname;
	}
	public void setAaname(String aaname) {
		this.aaname = aaname;
	}
	public String getTnname() {
		return tnname;
	}
	public void setTnname(String tnname) {
		this.tnname = tnname;
	}
	public String getCnname() {
		return cnname;
	}
	public void setCnname(String cnname) {
		this.cnname = cnname;
	}
	
	
	/**
	 * Assigns each argument to the field of the same name; nine of the parameters are String
	 * values in a row, so swapping two of them still compiles and silently stores codes and names
	 * in the wrong fields.
	 */
	public UsersBean(Long usid, Integer ustype, String uslxr, String cyid, String aaid, String tnid, String cnid,
			String cyname, String aaname, String tnname, String cnname) {
		this.usid = usid;
		this.ustype = ustype;
		this.uslxr = uslxr;
		this.cyid = cyid;
		this.aaid = aaid;
		this.tnid = tnid;
		this.cnid = cnid;
		this.cyname = cyname;
		this.aaname = aaname;
		this.tnname = tnname;
		this.cnname = cnname;
	}
	/**
	 * Leaves every field null, for callers that build the bean through setters.
	 */
	public UsersBean() {
		super();
	}
}
