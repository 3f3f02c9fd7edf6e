/*
 * Maps one entry of the briefing list to the SQLite table briefing through xUtils annotations, and
 * every column is text. The key lcbid is set by the caller, not generated by the framework, and
 * TableBriefingDetail also keys on a column named lcbid. Each value of lcbid identifies one row,
 * so two objects with the same lcbid describe the same stored briefing.
 */
package com.lannotix.sanguanai.db.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 汇报简报——汇报简报列表数据实体
 */
@Table(name = "briefing")
public class TableBriefing {
    /**
     * Primary key with autoGen off, so it must be filled in before the object is saved. A second
     * object saved with the same lcbid collides with the row that already exists.
     */
    @Column(name = "lcbid",isId = true,autoGen = false)
    private String lcbid;
    @Column(name = "name")
    private String name;//姓名
    @Column(name = "aptitle")
    private String aptitle;// 标题
    @Column(name = "appresenttime")
    private String appresenttime;// 简报提交时间
    @Column(name = "tstime")
    private String tstime;// 推送时间
    @Column(name = "aptime")
    private String aptime;//机构汇报提交时间
    /**
     * The push flag is a string, not a boolean, so any check on it compares text values.
     */
    @Column(name = "ists")
    private String ists;// 是否推送
    @Column(name = "usname")
    private String usname;// 推送人
    /**
     * The field regionId is stored in the column region_id, so query conditions must use the
     * column name, not the field name.
     */
    @Column(name = "region_id")
    private String regionId;

    public String getLcbid() {
        return lcbid;
    }

    public void setLcbid(String lcbid) {
        this.lcbid = lcbid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAptitle() {
        return aptitle;
    }

    public void setAptitle(String aptitle) {
        this.aptitle = aptitle;
    }

    public String getAppresenttime() {
        return appresenttime;
    }

    public void setAppresenttime(String appresenttime) {
        this.appresenttime = appresenttime;
    }

    public String getIsts() {
        return ists;
    }

    public void setIsts(String ists) {
        this.ists = ists;
    }

    public String getTstime() {
        return tstime;
    }

    public void setTstime(String tstime) {
        this.tstime = tstime;
    }

    public String getUsname() {
        return usname;
    }

    public void setUsname(String usname) {
        this.usname = usname;
    }

    public String getAptime() {
        return aptime;
    }

    public void setAptime(String aptime) {
        this.aptime = aptime;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
