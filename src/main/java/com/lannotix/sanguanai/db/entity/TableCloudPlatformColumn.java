/*
 * Maps one column of a cloud platform to the table platform_column. Its platid holds the id of the
 * owning TableCloudPlatform row, and its columnid is what TableCloudPlatformArticle rows point to.
 */
package com.lannotix.sanguanai.db.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "platform_column")
public class TableCloudPlatformColumn {
    /**
     *{
     "columnid":"51_dfsdfn2321dvvd312",//栏目编号
     "platid":"51_新浪云平台"//关联云平台
     "columname":"栏目名",//栏目名
     "addtime":"2018-07-12"//创建时间
     }
     */
    @Column(name = "columnid",isId = true,autoGen = false)
    private String columnid;//栏目编号
    /**
     * Holds the same text as TableCloudPlatform.platid. Filtering this table by that value lists
     * the columns of one platform.
     */
    @Column(name = "platid")
    private String platid;//关联云平台
    @Column(name = "columname")
    private String columname;//栏目名
    @Column(name = "addtime")
    private String addtime;//创建时间

    public String getColumnid() {
        return columnid;
    }

    public void setColumnid(String columnid) {
        this.columnid = columnid;
    }

    public String getPlatid() {
        return platid;
    }

    public void setPlatid(String platid) {
        this.platid = platid;
    }

    public String getColumname() {
        return columname;
    }

    public void setColumname(String columname) {
        this.columname = columname;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

}
