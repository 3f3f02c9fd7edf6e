/*
 * Maps the signed-in user's record to the table user. The record holds user id, user type,
 * contact, and the ids and names of the institution, village, township and city the user belongs
 * to. The key usid is supplied by the caller and is public, while every other field is private.
 */
package com.lannotix.sanguanai.db.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 用户信息数据实体
 */
@Table(name = "user")
public class TableHeartUser {
    /*    usid (用户ID)
        cyid (机构ID)
        aaid (村编号)
        tnid (乡镇编号)
        cnid (市编号)
        cyname (机构名称)
        aaname  (村名称)
        tnname  (乡镇名称)
        cnname  (市名称)
        uslxr (联系人)
        ustype  (用户类型  0非教工   1教工)*/

    @Column(name = "usid",isId = true,autoGen = false)
    public Long usid;//用户ID

    /**
     * A boxed Integer, so a missing value reads as null. A test such as ustype == 1 then unboxes
     * it and throws NullPointerException.
     */
    @Column(name = "ustype")
    private Integer ustype;//用户类型  0非教工   1教工

    @Column(name = "uslxr")
    private String uslxr;//联系人

    /**
     * The institution and area ids are kept as text, unlike the Long key of TableRegion. Convert
     * them before matching a region row, for example Long.parseLong("12") gives 12L.
     */
    @Column(name = "cyid")
    private String cyid;///机构ID

	@Column(name = "aaid")
	private String aaid;//村编号

	@Column(name = "tnid")
	private String tnid;//乡镇编号

	@Column(name = "cnid")
	private String cnid;//市编号

	@Column(name = "cyname")
	private String cyname;///机构名称

	@Column(name = "aaname")
	private String aaname;///村名称

	@Column(name = "tnname")
	private String tnname;///乡镇名称

	@Column(name = "cnname")
	private String cnname;///市名称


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
}
