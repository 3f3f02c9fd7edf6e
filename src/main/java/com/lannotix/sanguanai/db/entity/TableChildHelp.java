/*
 * Maps one child in the help-request list to the table child_help, together with the text entered
 * for that request in record. The fields are public and also have getters and setters. The key
 * lcoid is supplied by the caller.
 */
package com.lannotix.sanguanai.db.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 需求帮扶——需求帮扶儿童列表数据实体
 */
@Table(name = "child_help")
public class TableChildHelp {

    /**
     * The key is a String here, while TableChildInfor holds lcoid as a Long. A value passed
     * between the two must be converted, for example "1024" to 1024L.
     */
    @Column(name = "lcoid", autoGen = false, isId = true)
    public String lcoid;

    @Column(name = "lconame")
    public String lconame;

    /**
     * The sex code is text, so compare it with "0" or "1", not with the int 0 or 1.
     */
    @Column(name = "lcosex")
    public String lcosex;////0女  1男

    @Column(name = "lcobirth")
    public String lcobirth;

    /**
     * The column here is named regionId, while the briefing, platform and person tables use
     * region_id. A where clause written for one of them does not match this table.
     */
    @Column(name = "regionId")
    public String regionId;
    
    @Column(name = "loccard")
    public String loccard;

    @Column(name = "lochjszd")
    public String lochjszd;

    /**
     * The help content lives only in this table, and TableChildInfor has no such column.
     */
    @Column(name = "record")
    public String record;//需求帮扶填写的内容

    public String getLcoid() {
        return lcoid;
    }

    public void setLcoid(String lcoid) {
        this.lcoid = lcoid;
    }

    public String getLconame() {
        return lconame;
    }

    public void setLconame(String lconame) {
        this.lconame = lconame;
    }

    public String getLcobirth() {
        return lcobirth;
    }

    public void setLcobirth(String lcobirth) {
        this.lcobirth = lcobirth;
    }

    public String getLcosex() {
        return lcosex;
    }

    public void setLcosex(String lcosex) {
        this.lcosex = lcosex;
    }

    public String getLoccard() {
        return loccard;
    }

    public void setLoccard(String loccard) {
        this.loccard = loccard;
    }

    public String getLochjszd() {
        return lochjszd;
    }

    public void setLochjszd(String lochjszd) {
        this.lochjszd = lochjszd;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
