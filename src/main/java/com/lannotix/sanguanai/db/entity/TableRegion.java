/*
 * Maps an administrative area or managing body to the table region, keyed by a Long rgid that the
 * caller supplies.
 */
package com.lannotix.sanguanai.db.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 行政区域或管理机构管理角色数据实体
 */
@Table(name = "region")
public class TableRegion {

    /**
     * TableSchoolInfor.rgid holds this same Long to name the body a school belongs to.
     */
    @Column(name = "rgid",isId = true,autoGen = false)
    private Long rgid;// rgid  微服务主键
    @Column(name = "rgname")
    private String rgname;// rgname  微服务名称(管理地区、管理学校)

    @Column(name = "rgtime")
    private String rgtime;// 更新时间
    /**
     * The level is a boxed Integer, so a check such as rgtype == 4 throws NullPointerException
     * when the column is NULL.
     */
    @Column(name = "rgtype")
    private Integer rgtype;// 结构等级  (1-市2-县3-乡镇4-学校5-村)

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

    public String getRgtime() {
        return rgtime;
    }

    public void setRgtime(String rgtime) {
        this.rgtime = rgtime;
    }

    public Integer getRgtype() {
        return rgtype;
    }

    public void setRgtype(Integer rgtype) {
        this.rgtype = rgtype;
    }
}
