/*
 * Maps the detail of one briefing to the table briefing_detail: its title, submit time and full
 * content. It is keyed, as in TableBriefing, by an lcbid that the caller supplies.
 */
package com.lannotix.sanguanai.db.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 汇报简报——汇报简报详细数据实体
 */
@Table(name = "briefing_detail")
public class TableBriefingDetail {

    @Column(name = "lcbid",isId = true,autoGen = false)
    private String lcbid;
    @Column(name = "aptitle")
    private String aptitle;// 标题
    @Column(name = "appresenttime")
    private String appresenttime;// 简报提交时间
    /**
     * The full briefing text has a column only here. The list entity TableBriefing carries no such
     * column, so the content has to be read from this table.
     */
    @Column(name = "apcomment")
    private String apcomment;// 简报内容详情

    public String getLcbid() {
        return lcbid;
    }

    public void setLcbid(String lcbid) {
        this.lcbid = lcbid;
    }

    public String getAppresenttime() {
        return appresenttime;
    }

    public void setAppresenttime(String appresenttime) {
        this.appresenttime = appresenttime;
    }

    public String getAptitle() {
        return aptitle;
    }

    public void setAptitle(String aptitle) {
        this.aptitle = aptitle;
    }

    public String getApcomment() {
        return apcomment;
    }

    public void setApcomment(String apcomment) {
        this.apcomment = apcomment;
    }
}
