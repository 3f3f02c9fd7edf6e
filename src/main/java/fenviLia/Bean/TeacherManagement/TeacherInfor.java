/*
 * Holds one row of school-staff data as serializable string fields. Setters store their argument
 * unchanged, while each field getter cleans the value on read. It returns an empty string when the
 * field is null or holds the exact text "null", and the stored value otherwise. A fresh instance
 * therefore reads as all empty strings, and callers can concatenate or compare results without
 * null checks.
 */
package fenviLia.Bean.TeacherManagement;

import java.io.Serializable;

public class TeacherInfor implements Serializable {

	/**
	 * Fixed at 1L so serialized instances stay readable after compatible field changes; changing
	 * it makes earlier serialized forms fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String csid;// 学校id
	private String csname;// 学校名称
	private String cstype;// 学校类型
	private String tcid;// 学校人员id
	private String tcname;// 学校人员姓名
	private String tcsex;// 学校人员性别
	private String tcbirthday;// 教师出生时间
	private String tccerid;// 证件号码
	private String tchouseadd;// 房产地址
	private String nname;// 民族名称
	private String ename;// 高校名称
	private String mlname;// 学历名称
	private String dname;// 专业名称
	private String tcmaritalsta;// 是否已婚
	private String tcphoneo;// 学校电话
	private String dq;// 当前用户地区
	private String peid;// 人员类型
	private String cyid;// 岗位类型
	private String aaid;//主管局域id
	private String tnid;//乡镇id
	
	public String getCsname() {
		// Example: after setCsname(null) or setCsname("null") this returns "". After
		// setCsname("NULL") it returns "NULL", because the equals test is case-sensitive. After
		// setCsname(" ") it returns " " untouched, since no trimming happens.
		return csname!=null&&!"null".equals(csname)?csname:"";
	}
	public void setCsname(String csname) {
		// No normalization on write, so the field can still hold null or "null" and default
		// serialization writes it that way; only the getters hide it.
		this.csname = csname;
	}
	public String getCsid() {
		return csid!=null&&!"null".equals(csid)?csid:"";
	}
	public void setCsid(String csid) {
		this.csid = csid;
	}
	public String getCstype() {
		return cstype!=null&&!"null".equals(cstype)?cstype:"";
	}
	public void setCstype(String cstype) {
		this.cstype = cstype;
	}
	public String getTcid() {
		return tcid!=null&&!"null".equals(tcid)?tcid:"";
	}
	public void setTcid(String tcid) {
		this.tcid = tcid;
	}
	public String getTcname() {
		return tcname!=null&&!"null".equals(tcname)?tcname:"";
	}
	public void setTcname(String tcname) {
		this.tcname = tcname;
	}
	public String getTcsex() {
		return tcsex!=null&&!"null".equals(tcsex)?tcsex:"";
	}
	public void setTcsex(String tcsex) {
		this.tcsex = tcsex;
	}
	public String getTcbirthday() {
		return tcbirthday!=null&&!"null".equals(tcbirthday)?tcbirthday:"";
	}
	public void setTcbirthday(String tcbirthday) {
		this.tcbirthday = tcbirthday;
	}
	public String getTccerid() {
		return tccerid!=null&&!"null".equals(tccerid)?tccerid:"";
	}
	public void setTccerid(String tccerid) {
		this.tccerid = tccerid;
	}
	public String getTchouseadd() {
		return tchouseadd!=null&&!"null".equals(tchouseadd)?tchouseadd:"";
	}
	public void setTchouseadd(String tchouseadd) {
		this.tchouseadd = tchouseadd;
	}
	public String getNname() {
		return nname!=null&&!"null".equals(nname)?nname:"";
	}
	public void setNname(String nname) {
		this.nname = nname;
	}
	public String getEname() {
		return ename!=null&&!"null".equals(ename)?ename:"";
	}
	public void setEname(String ename) {
		this.ename = ename;
	}
	public String getMlname() {
		return mlname!=null&&!"null".equals(mlname)?mlname:"";
	}
	public void setMlname(String mlname) {
		this.mlname = mlname;
	}
	public String getDname() {
		return dname!=null&&!"null".equals(dname)?dname:"";
	}
	public void setDname(String dname) {
		this.dname = dname;
	}
	public String getTcmaritalsta() {
		return tcmaritalsta!=null&&!"null".equals(tcmaritalsta)?tcmaritalsta:"";
	}
	public void setTcmaritalsta(String tcmaritalsta) {
		this.tcmaritalsta = tcmaritalsta;
	}
	public String getTcphoneo() {
		return tcphoneo!=null&&!"null".equals(tcphoneo)?tcphoneo:"";
	}
	public void setTcphoneo(String tcphoneo) {
		this.tcphoneo = tcphoneo;
	}
	public String getDq() {
		// An empty result cannot tell an unset field from one set to "" or to "null"; all three
		// read back as "".
		return dq!=null&&!"null".equals(dq)?dq:"";
	}
	public void setDq(String dq) {
		this.dq = dq;
	}
	public String getPeid() {
		return peid!=null&&!"null".equals(peid)?peid:"";
	}
	public void setPeid(String peid) {
		this.peid = peid;
	}
	public String getCyid() {
		return cyid!=null&&!"null".equals(cyid)?cyid:"";
	}
	public void setCyid(String cyid) {
		this.cyid = cyid;
	}
	public String getAaid() {
		return aaid!=null&&!"null".equals(aaid)?aaid:"";
	}
	public void setAaid(String aaid) {
		this.aaid = aaid;
	}
	public String getTnid() {
		return tnid!=null&&!"null".equals(tnid)?tnid:"";
	}
	public void setTnid(String tnid) {
		this.tnid = tnid;
	}
	/**
	 * Static accessor for the serialization constant; it always returns 1L and reads no instance
	 * state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
