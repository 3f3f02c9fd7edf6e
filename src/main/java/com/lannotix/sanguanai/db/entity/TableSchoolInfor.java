/*
 * Maps one school to the table school_infor for both the list and the detail view. The record
 * holds name, type, coordinates, address, principal, creation time, photo count, and the id and
 * name of the managing region. The region name is copied into each row beside rgid, so it can be
 * shown without reading TableRegion. That copy can, however, differ from TableRegion.rgname after
 * a rename.
 */
package com.lannotix.sanguanai.db.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 学校台账——学校列表与学校详情数据实体
 */
@Table(name = "school_infor")
public class TableSchoolInfor {

    @Column(name = "csid",isId = true,autoGen = false)
    private Long csid;//主键id

    @Column(name = "csname")
    private String csname;//  学校名称

    @Column(name = "cstype")
    private String cstype;//  学校类型  中学或小学

    /**
     * The coordinates are strings, so parse them before doing any arithmetic, for example
     * Double.parseDouble("104.06") gives 104.06. A null value makes parsing throw
     * NullPointerException, and non-numeric text makes it throw NumberFormatException.
     */
    @Column(name = "cslongitude")
    private String cslongitude;//学校经度

    @Column(name = "cslatitude")
    private String cslatitude;//学校纬度

    @Column(name = "cssite")
    private String cssite;//     学校地址

    @Column(name = "csprincipal")
    private String csprincipal;//   校长姓名

    @Column(name = "cssettime")
    private String cssettime;//    创建时间

    /**
     * The photo total is a boxed Integer and reads as null from a NULL column.
     */
    @Column(name = "cspicnum")
    private Integer cspicnum;//学校照片总数量

    /**
     * Holds a TableRegion.rgid, and both are Long.
     */
    @Column(name = "rgid")
    private Long rgid;//   所属管理机构

    @Column(name = "rgname")
    private String rgname;//  所属管理机构名称

    public Long getCsid() {
        return csid;
    }

    public void setCsid(Long csid) {
        this.csid = csid;
    }

    public String getCsname() {
        return csname;
    }

    public void setCsname(String csname) {
        this.csname = csname;
    }

    public String getCstype() {
        return cstype;
    }

    public void setCstype(String cstype) {
        this.cstype = cstype;
    }

    public String getCssite() {
        return cssite;
    }

    public void setCssite(String cssite) {
        this.cssite = cssite;
    }

    public String getCsprincipal() {
        return csprincipal;
    }

    public void setCsprincipal(String csprincipal) {
        this.csprincipal = csprincipal;
    }

    public String getCssettime() {
        return cssettime;
    }

    public void setCssettime(String cssettime) {
        this.cssettime = cssettime;
    }

    public Long getRgid() {
        return rgid;
    }

    public void setRgid(Long rgid) {
        this.rgid = rgid;
    }

    public String getRgname() {
        return rgname;
    }

    public void setRgname(String rgname) {
        this.rgname = rgname;
    }

    public String getCslongitude() {
        return cslongitude;
    }

    public void setCslongitude(String cslongitude) {
        this.cslongitude = cslongitude;
    }

    public String getCslatitude() {
        return cslatitude;
    }

    public void setCslatitude(String cslatitude) {
        this.cslatitude = cslatitude;
    }

    public Integer getCspicnum() {
        return cspicnum;
    }

    public void setCspicnum(Integer cspicnum) {
        this.cspicnum = cspicnum;
    }
}
