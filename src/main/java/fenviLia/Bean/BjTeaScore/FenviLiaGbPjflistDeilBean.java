/*
 * Holds one row of class score figures: four name labels, five ss-prefixed averages and ranks, and
 * highest and lowest totals at the bj, xn and lk levels. Everything is a public String with a
 * matching getter and setter, so values pass through unchanged and callers must parse before
 * comparing. It shares field names such as bjmax and xnmin with FenviLiaGbPjflistBean, but neither
 * type extends or converts to the other.
 */
package fenviLia.Bean.BjTeaScore;

import java.io.Serializable;

/**
 * This is a near copy of FenviLiaGbPjflistBean. Here the average and rank fields carry an "ss"
 * prefix, and the count fields are absent.
 */
public class FenviLiaGbPjflistDeilBean implements Serializable{
    private static final long serialVersionUID = 1L;
    public String bjname;//班级名称
    public String wlbname;
    public String tcname;
    public String stname;
    /**
     * Averages and ranks are text, so ordering by ssxpm or sszpm as strings ranks "10" ahead of
     * "2".
     */
    public String ssbjpjf;
    public String ssxnpjf;
    public String sszpjf;
    public String ssxpm;
    public String sszpm;
    /**
     * Max and min sit in adjacent pairs per level here, bj then xn then lk, and the constructor
     * takes them in that same paired order.
     */
    public String bjmax;
    public String bjmin;
    public String xnmax;
    public String xnmin;
    public String lkmax;
    public String lkmin;

    public String getBjname() {
        return bjname;
    }

    public void setBjname(String bjname) {
        this.bjname = bjname;
    }

    public String getWlbname() {
        return wlbname;
    }

    public void setWlbname(String wlbname) {
        this.wlbname = wlbname;
    }

    public String getTcname() {
        return tcname;
    }

    public void setTcname(String tcname) {
        this.tcname = tcname;
    }

    public String getStname() {
        return stname;
    }

    public void setStname(String stname) {
        this.stname = stname;
    }

    public String getSsbjpjf() {
        return ssbjpjf;
    }

    public void setSsbjpjf(String ssbjpjf) {
        this.ssbjpjf = ssbjpjf;
    }

    public String getSsxnpjf() {
        return ssxnpjf;
    }

    public void setSsxnpjf(String ssxnpjf) {
        this.ssxnpjf = ssxnpjf;
    }

    public String getSszpjf() {
        return sszpjf;
    }

    public void setSszpjf(String sszpjf) {
        this.sszpjf = sszpjf;
    }

    public String getSsxpm() {
        return ssxpm;
    }

    public void setSsxpm(String ssxpm) {
        this.ssxpm = ssxpm;
    }

    public String getSszpm() {
        return sszpm;
    }

    public void setSszpm(String sszpm) {
        this.sszpm = sszpm;
    }

    public String getBjmax() {
        return bjmax;
    }

    public void setBjmax(String bjmax) {
        this.bjmax = bjmax;
    }

    public String getBjmin() {
        return bjmin;
    }

    public void setBjmin(String bjmin) {
        this.bjmin = bjmin;
    }

    public String getXnmax() {
        return xnmax;
    }

    public void setXnmax(String xnmax) {
        this.xnmax = xnmax;
    }

    public String getXnmin() {
        return xnmin;
    }

    public void setXnmin(String xnmin) {
        this.xnmin = xnmin;
    }

    public String getLkmax() {
        return lkmax;
    }

    public void setLkmax(String lkmax) {
        this.lkmax = lkmax;
    }

    public String getLkmin() {
        return lkmin;
    }

    public void setLkmin(String lkmin) {
        this.lkmin = lkmin;
    }

    /**
     * Fifteen positional Strings: four labels, five ss values, then six extremes in bj, xn, lk
     * pairs; exchanging bjmin and xnmax in a call still compiles and stores each in the other's
     * field.
     */
    public FenviLiaGbPjflistDeilBean(String bjname, String wlbname, String tcname, String stname, String ssbjpjf, String ssxnpjf, String sszpjf, String ssxpm, String sszpm, String bjmax, String bjmin, String xnmax, String xnmin, String lkmax, String lkmin) {
        this.bjname = bjname;
        this.wlbname = wlbname;
        this.tcname = tcname;
        this.stname = stname;
        this.ssbjpjf = ssbjpjf;
        this.ssxnpjf = ssxnpjf;
        this.sszpjf = sszpjf;
        this.ssxpm = ssxpm;
        this.sszpm = sszpm;
        this.bjmax = bjmax;
        this.bjmin = bjmin;
        this.xnmax = xnmax;
        this.xnmin = xnmin;
        this.lkmax = lkmax;
        this.lkmin = lkmin;
    }

    /**
     * Kept so a row can be created empty, as the full constructor suppresses Java's implicit
     * default; all fields then start null.
     */
    public FenviLiaGbPjflistDeilBean() {

    }
}
