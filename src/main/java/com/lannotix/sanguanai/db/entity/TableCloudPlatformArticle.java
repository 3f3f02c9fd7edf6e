/*
 * Maps one article of a platform column to the table article. Each article holds a title, creation
 * time, content, display address, column id, click count and visit count. The content has two
 * columns, a byte-array blob and a string, and each has its own setter, so neither is filled from
 * the other. The columnid value ties the article to a row of TableCloudPlatformColumn.
 */
package com.lannotix.sanguanai.db.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "article")
public class TableCloudPlatformArticle {
    /**
     * {
     * externalpropagandaid (宣传文章id)
     * externalpropagandatitle (文章标题)
     * addtime (创建时间)
     * clicknum (点击量)
     * accessnum (访问量)
     * showurl (展示的地址)
     * columnid (栏目编号)
     * externalpropagandacontent (文章内容)
     * }
     */
    @Column(name = "externalpropagandaid", isId = true, autoGen = false)
    private String externalpropagandaid;//(宣传文章id)
    @Column(name = "externalpropagandatitle")
    private String externalpropagandatitle;// (文章标题)
    @Column(name = "addtime")
    private String addtime;// (创建时间)
    /**
     * Stored as a BLOB column, separate from the text content below. Nothing in this class
     * converts between the two, so the code that saves an article decides which one carries the
     * content.
     */
    @Column(name = "externalpropagandacontentBlob")
    private byte[] externalpropagandacontentBlob;
    @Column(name = "externalpropagandacontent")
    private String externalpropagandacontent;// (文章内容)
    /**
     * Refers to TableCloudPlatformColumn.columnid. No constraint is declared here, so the matching
     * column row may be absent.
     */
    @Column(name = "columnid")
    private String columnid;// (栏目编号)
    @Column(name = "showurl")
    private String showurl;// (展示的地址)
    /**
     * Click and visit counts are separate Integer columns, and either may read as null from a NULL
     * column.
     */
    @Column(name = "clicknum")
    private Integer clicknum;// (点击量)
    @Column(name = "accessnum")
    private Integer accessnum;// (访问量)

    public String getExternalpropagandaid() {
        return externalpropagandaid;
    }

    public void setExternalpropagandaid(String externalpropagandaid) {
        this.externalpropagandaid = externalpropagandaid;
    }

    public String getExternalpropagandatitle() {
        return externalpropagandatitle;
    }

    public void setExternalpropagandatitle(String externalpropagandatitle) {
        this.externalpropagandatitle = externalpropagandatitle;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public byte[] getExternalpropagandacontentBlob() {
        return externalpropagandacontentBlob;
    }

    public void setExternalpropagandacontentBlob(byte[] externalpropagandacontentBlob) {
        this.externalpropagandacontentBlob = externalpropagandacontentBlob;
    }

    public String getExternalpropagandacontent() {
        return externalpropagandacontent;
    }

    public void setExternalpropagandacontent(String externalpropagandacontent) {
        this.externalpropagandacontent = externalpropagandacontent;
    }

    public String getColumnid() {
        return columnid;
    }

    public void setColumnid(String columnid) {
        this.columnid = columnid;
    }

    public String getShowurl() {
        return showurl;
    }

    public void setShowurl(String showurl) {
        this.showurl = showurl;
    }

    public Integer getClicknum() {
        return clicknum;
    }

    public void setClicknum(Integer clicknum) {
        this.clicknum = clicknum;
    }

    public Integer getAccessnum() {
        return accessnum;
    }

    public void setAccessnum(Integer accessnum) {
        this.accessnum = accessnum;
    }
}
