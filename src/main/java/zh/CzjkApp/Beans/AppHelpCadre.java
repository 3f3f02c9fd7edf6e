/*
 * Serializable holder for a cadre record plus the id of the help need it is tied to. The trailing
 * notes list database column types, yet every field here is a String, so numeric ids, the datetime
 * and the validity flag travel as text and any parsing happens outside this class.
 */
package zh.CzjkApp.Beans;

import java.io.Serializable;

public class AppHelpCadre implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The only field without a column note.
	 */
	private String helpNeedId;
	private String cadreid;//	bigint(20)				编号
	private String cadrename;//	varchar(40)	Yes			姓名
	private String rgid;//	bigint(20)				区域ID
	private String unitname;//	varchar(100)	Yes			单位名称
	private String dutyname;//	varchar(20)	Yes			职务名称
	private String idcard;//	varchar(20)	Yes			身份证
	/**
	 * Spelled mobiephone; the accessors match, so the bean property name is mobiephone.
	 */
	private String mobiephone;//	varchar(20)	Yes			手机号码
	private String cadreurl;//	varchar(200)	Yes			图片
	/**
	 * Noted as datetime but stored as text, so its format depends on whoever sets it.
	 */
	private String settime;//	datetime				设置时间
	private String setusid;//	bigint(20)	Yes			设置人
	/**
	 * The smallint flag stays a String here, so a value such as "1" must be compared as text, not
	 * as a number.
	 */
	private String ifvalid;//	smallint(5)				是否有效

	public String getHelpNeedId() {
		return helpNeedId;
	}

	public void setHelpNeedId(String helpNeedId) {
		this.helpNeedId = helpNeedId;
	}

	public String getCadreid() {
		return cadreid;
	}

	public void setCadreid(String cadreid) {
		this.cadreid = cadreid;
	}

	public String getCadrename() {
		return cadrename;
	}

	public void setCadrename(String cadrename) {
		this.cadrename = cadrename;
	}

	public String getRgid() {
		return rgid;
	}

	public void setRgid(String rgid) {
		this.rgid = rgid;
	}

	public String getUnitname() {
		return unitname;
	}

	public void setUnitname(String unitname) {
		this.unitname = unitname;
	}

	public String getDutyname() {
		return dutyname;
	}

	public void setDutyname(String dutyname) {
		this.dutyname = dutyname;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getMobiephone() {
		return mobiephone;
	}

	public void setMobiephone(String mobiephone) {
		this.mobiephone = mobiephone;
	}

	public String getCadreurl() {
		return cadreurl;
	}

	public void setCadreurl(String cadreurl) {
		this.cadreurl = cadreurl;
	}

	public String getSettime() {
		return settime;
	}

	public void setSettime(String settime) {
		this.settime = settime;
	}

	public String getSetusid() {
		return setusid;
	}

	public void setSetusid(String setusid) {
		this.setusid = setusid;
	}

	public String getIfvalid() {
		return ifvalid;
	}

	public void setIfvalid(String ifvalid) {
		this.ifvalid = ifvalid;
	}



}
