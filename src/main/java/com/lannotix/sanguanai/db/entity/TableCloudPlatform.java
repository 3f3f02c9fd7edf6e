/*
 * Maps one cloud platform in the list to the table platform, with its creator, creation time,
 * click count, article count and a region id stored as text. The key platid is supplied by the
 * caller and is built from an institution part and the platform name.
 */
package com.lannotix.sanguanai.db.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 *  云平台——云平台列表数据实体
 */
@Table(name = "platform")
public class TableCloudPlatform {

    /**
     * TableCloudPlatformColumn stores this same text in its platid column to tie each column row
     * to its platform.
     */
    @Column(name = "platid",isId = true,autoGen = false)
    private String platid;// 平台编号 (机构_平台名称)

    @Column(name = "cloudname")
    private String cloudname;// 平台名称云平台

    @Column(name = "usname")
    private String usname;// 创建人

    @Column(name = "addtime")
    private String addtime;// 创建时间

    /**
     * The counts are boxed Integer values, so a row with NULL in these columns yields null here.
     * Unboxing such a value to an int throws NullPointerException.
     */
    @Column(name = "clicknum")
    private Integer clicknum;// 被点击次数

    @Column(name = "wznum")
    private Integer wznum;// 文章数量

    @Column(name = "region_id")
    private String regionId;///扶贫规划所在市或州

    public String getPlatid() {
        return platid;
    }

    public void setPlatid(String platid) {
        this.platid = platid;
    }

    public String getCloudname() {
        return cloudname;
    }

    public void setCloudname(String cloudname) {
        this.cloudname = cloudname;
    }

    public String getUsname() {
        return usname;
    }

    public void setUsname(String usname) {
        this.usname = usname;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public Integer getClicknum() {
        return clicknum;
    }

    public void setClicknum(Integer clicknum) {
        this.clicknum = clicknum;
    }

    public Integer getWznum() {
        return wznum;
    }

    public void setWznum(Integer wznum) {
        this.wznum = wznum;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
