/*
 * Maps one child's full record to the table child_infor. A record holds identity, photo path,
 * household and current addresses, relationship, poverty flag, settle time, last update date and a
 * numeric region id. The key and the region id are boxed Long values, so either can be null when
 * read from a NULL column. Both must be checked before they are unboxed.
 */
package com.lannotix.sanguanai.db.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 儿童台账——儿童详细数据实体
 */
@Table(name = "child_infor")
public class TableChildInfor {

    /**
     * Must be set before saving, because the framework does not generate it. Unboxing a null lcoid
     * to a long throws NullPointerException.
     */
    @Column(name = "lcoid",isId = true,autoGen = false)
    private Long lcoid;//lcoid  留守儿童ID

    @Column(name = "lconame")
    private String lconame;//lconame    名称

    @Column(name = "lcosex")
    private String lcosex;//lcosex    性别(0女  1男)

    @Column(name = "lcobirth")
    private String lcobirth;//lcobirth    出生日期

    @Column(name = "loccard")
    private String loccard;//loccard    儿童国家标识

    @Column(name = "locpic")
    private String locpic;//locpic  头像地址

    /**
     * Several teacher names share one string. For example, "A,B".split(",") gives the two names A
     * and B.
     */
    @Column(name = "besname")
    private String besname;//  帮扶老师(所属校长联络员) 多个用英文逗号分隔

    @Column(name = "lochjszd")
    private String lochjszd;//lochjszd    户籍所在地

    @Column(name = "locxjzd")
    private String locxjzd;//locxjzd    现居住所在地

    @Column(name = "lcokj")
    private String lcokj;//lcokj  亲缘关系

    /**
     * The poverty flag is stored as the text "0" or "1", so compare it as a string.
     */
    @Column(name = "lcopkh")
    private String lcopkh;//lcopkh    是否贫困户(正在被帮扶信息) 0否  1是

    @Column(name = "lcosettime")
    private String lcosettime;//lcosettime   落户时间

    /**
     * The update date is text, so sorting on this column orders by character. That matches date
     * order only for a fixed-width format such as yyyy-MM-dd.
     */
    @Column(name = "update_time")
    private String update_time;//儿童更新数据日期

    /**
     * The region id is a Long here, while TableBriefing and TableCloudPlatform hold it as a
     * String. Convert it when passing between them, for example Long.valueOf("12") gives 12L.
     */
    @Column(name = "region_id")
    private Long region_id;


    public Long getLcoid() {
        return lcoid;
    }

    public void setLcoid(Long lcoid) {
        this.lcoid = lcoid;
    }

    public String getLconame() {
        return lconame;
    }

    public void setLconame(String lconame) {
        this.lconame = lconame;
    }

    public String getLcosex() {
        return lcosex;
    }

    public void setLcosex(String lcosex) {
        this.lcosex = lcosex;
    }

    public String getLcobirth() {
        return lcobirth;
    }

    public void setLcobirth(String lcobirth) {
        this.lcobirth = lcobirth;
    }

    public String getLoccard() {
        return loccard;
    }

    public void setLoccard(String loccard) {
        this.loccard = loccard;
    }

    public String getLocpic() {
        return locpic;
    }

    public void setLocpic(String locpic) {
        this.locpic = locpic;
    }

    public String getBesname() {
        return besname;
    }

    public void setBesname(String besname) {
        this.besname = besname;
    }

    public String getLochjszd() {
        return lochjszd;
    }

    public void setLochjszd(String lochjszd) {
        this.lochjszd = lochjszd;
    }

    public String getLocxjzd() {
        return locxjzd;
    }

    public void setLocxjzd(String locxjzd) {
        this.locxjzd = locxjzd;
    }

    public String getLcokj() {
        return lcokj;
    }

    public void setLcokj(String lcokj) {
        this.lcokj = lcokj;
    }

    public String getLcopkh() {
        return lcopkh;
    }

    public void setLcopkh(String lcopkh) {
        this.lcopkh = lcopkh;
    }

    public String getLcosettime() {
        return lcosettime;
    }

    public void setLcosettime(String lcosettime) {
        this.lcosettime = lcosettime;
    }

    /**
     * The accessor keeps the underscore of the field, so bean-style callers see the property as
     * region_id, not regionId.
     */
    public Long getRegion_id() {
        return region_id;
    }

    public void setRegion_id(Long region_id) {
        this.region_id = region_id;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
