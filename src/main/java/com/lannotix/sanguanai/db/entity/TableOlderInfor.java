/*
 * Maps one elderly person to the table older_infor, used for both the list and the family detail
 * view. The record holds name, sex, birth, identity card, photo path, household address, poverty
 * flag, relation to the child, settle time, last update date and a numeric region id. Its shape
 * mirrors TableChildInfor, with a Long key and a Long region id.
 */
package com.lannotix.sanguanai.db.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 老人台账——老人列表与老人家庭详细数据实体
 */
@Table(name = "older_infor")
public class TableOlderInfor {
    /**
     * {    "blrTelephone": "连接人电话",    "blrname": "与儿童关系",    "looid": "老人的id",    "looname": "老人名字",    "loobirth": "老人出生年月",    "loocard": "老人身份证",    "loopic": "老人头像路径",    "loohjszd": "老人户籍所在地",    "loopkh": "是否为贫困户",    "loosettime": "落户时间"}
     */

    @Column(name = "looid",isId = true,autoGen = false)
    private Long looid;//老人的id

    @Column(name = "looname")
    private String looname;//老人名字

    @Column(name = "loosex")
    private String loosex;//老人性别

    @Column(name = "loobirth")
    private String loobirth;//老人出生年月

    @Column(name = "loocard")
    private String loocard;//老人身份证

    @Column(name = "loopic")
    private String loopic;//老人头像路径

    @Column(name = "loohjszd")
    private String loohjszd;//老人户籍所在地

    /**
     * The poverty flag is text, and this class does not restrict its values.
     */
    @Column(name = "loopkh")
    private String loopkh;//是否为贫困户

    /**
     * The relation is stored on the elder's own row keyed by looid. An elder linked to two
     * children can therefore hold only one relation value at a time.
     */
    @Column(name = "blrname")
    private String blrname;//与儿童关系

    @Column(name = "loosettime")
    private String loosettime;//落户时间

    /**
     * Text date, so sorting on it follows character order and agrees with time order only for a
     * fixed-width format.
     */
    @Column(name = "update_time")
    private String update_time;//更新数据日期

    /**
     * The region is a Long, the same type as TableRegion.rgid, so the two compare without
     * conversion.
     */
    @Column(name = "region_id")
    private Long region_id;


    public Long getLooid() {
        return looid;
    }

    public void setLooid(Long looid) {
        this.looid = looid;
    }

    public String getLooname() {
        return looname;
    }

    public void setLooname(String looname) {
        this.looname = looname;
    }

    public String getLoosex() {
        return loosex;
    }

    public void setLoosex(String loosex) {
        this.loosex = loosex;
    }

    public String getLoobirth() {
        return loobirth;
    }

    public void setLoobirth(String loobirth) {
        this.loobirth = loobirth;
    }

    public String getLoocard() {
        return loocard;
    }

    public void setLoocard(String loocard) {
        this.loocard = loocard;
    }

    public String getLoopic() {
        return loopic;
    }

    public void setLoopic(String loopic) {
        this.loopic = loopic;
    }

    public String getLoohjszd() {
        return loohjszd;
    }

    public void setLoohjszd(String loohjszd) {
        this.loohjszd = loohjszd;
    }

    public String getLoopkh() {
        return loopkh;
    }

    public void setLoopkh(String loopkh) {
        this.loopkh = loopkh;
    }

    public String getBlrname() {
        return blrname;
    }

    public void setBlrname(String blrname) {
        this.blrname = blrname;
    }

    public String getLoosettime() {
        return loosettime;
    }

    public void setLoosettime(String loosettime) {
        this.loosettime = loosettime;
    }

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
