/*
 * Serializable record of one multimedia maintenance request: ids for the user, the request and the
 * cs entry; the requester and submitter; times; school, xq and bj names; the problem, its
 * handling, an estimated time and remarks. Each text getter returns "" for a null field. The usid,
 * rmid and csid getters return the raw value. No constructor is declared, so instances start with
 * every field null and are filled through the setters.
 */
package fenviLia.Bean.Logistics;

import java.io.Serializable;

public class MultimediaMaintenanceBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The three id fields are returned raw by their getters, so unlike the text fields below, they
     * may read back as null.
     */
    private String usid;
    private String rmid;
    private String csid;
    private String csname;
    private String rmusname;
    private String rmsubmit;
    private String rmtime;
    private String sccname;
    private String xqname;
    private String bjname;
    private String rmproblem;
    private String rmhandle;
    private String rmestime;
    private String rnmarks;

    public String getUsid() {
        return usid;
    }

    public void setUsid(String usid) {
        this.usid = usid;
    }

    public String getRmid() {
        return rmid;
    }

    public void setRmid(String rmid) {
        this.rmid = rmid;
    }

    public String getCsid() {
        return csid;
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    /**
     * The sccname, xqname and bjname getters each map null to "" and return any other value
     * unchanged, including "".
     */
    public String getSccname() {
        return sccname == null || "".equals(sccname) ? "" : sccname;
    }

    public void setSccname(String sccname) {
        this.sccname = sccname;
    }

    public String getXqname() {
        return xqname == null || "".equals(xqname) ? "" : xqname;
    }

    public void setXqname(String xqname) {
        this.xqname = xqname;
    }

    public String getBjname() {
        return bjname == null || "".equals(bjname) ? "" : bjname;
    }

    public void setBjname(String bjname) {
        this.bjname = bjname;
    }

    /**
     * Only the getter normalises, not the setter. The field itself stays null, and the stored
     * state differs from what getRmusname shows.
     */
    public String getRmusname() {
        return rmusname == null || "".equals(rmusname) ? "" : rmusname;
    }

    public void setRmusname(String rmusname) {
        this.rmusname = rmusname;
    }

    public String getRmsubmit() {
        return rmsubmit == null || "".equals(rmsubmit) ? "" : rmsubmit;
    }

    public void setRmsubmit(String rmsubmit) {
        this.rmsubmit = rmsubmit;
    }

    public String getRmtime() {
        return rmtime == null || "".equals(rmtime) ? "" : rmtime;
    }

    public void setRmtime(String rmtime) {
        this.rmtime = rmtime;
    }

    public String getRmproblem() {
        return rmproblem == null || "".equals(rmproblem) ? "" : rmproblem;
    }

    public void setRmproblem(String rmproblem) {
        this.rmproblem = rmproblem;
    }

    /**
     * rmhandle is plain text, not a flag; its getter returns whatever was set, or "" when nothing
     * was.
     */
    public String getRmhandle() {
        return rmhandle == null || "".equals(rmhandle) ? "" : rmhandle;
    }

    public void setRmhandle(String rmhandle) {
        this.rmhandle = rmhandle;
    }

    public String getRmestime() {
        return rmestime == null || "".equals(rmestime) ? "" : rmestime;
    }

    public void setRmestime(String rmestime) {
        this.rmestime = rmestime;
    }

    /**
     * This field is named rnmarks, not with the rm prefix used by its neighbours; use this exact
     * name when mapping data onto it.
     */
    public String getRnmarks() {
        return rnmarks == null || "".equals(rnmarks) ? "" : rnmarks;
    }

    public void setRnmarks(String rnmarks) {
        this.rnmarks = rnmarks;
    }

    /**
     * Same null-to-"" rule as the other text getters. It sits after the remarks accessors, but
     * member order has no effect on behaviour.
     */
    public String getCsname() {
        return csname == null || "".equals(csname) ? "" : csname;
    }

    public void setCsname(String csname) {
        this.csname = csname;
    }
}
