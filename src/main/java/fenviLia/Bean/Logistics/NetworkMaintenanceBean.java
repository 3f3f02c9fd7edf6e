/*
 * Serializable record of one network maintenance request: ids for the user, the request and the cs
 * entry, plus the requester, time, question, handled marker, remarks and an estimated time. Text
 * getters return "" for a null field, and the id getters return raw values. No constructor is
 * declared, so all fields start null.
 */
package fenviLia.Bean.Logistics;

import java.io.Serializable;

public class NetworkMaintenanceBean implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * usid, rnid and csid are not normalised by their getters and can read back as null.
     */
    private String usid;
    private String rnid;
    private String csid;
    private String csname;
    private String rnusname;
    private String rntime;
    private String rnquestion;
    private String ishandle;
    private String rnmarks;
    private String rnestime;

    public String getUsid() {
        return usid;
    }

    public void setUsid(String usid) {
        this.usid = usid;
    }

    public String getRnid() {
        return rnid;
    }

    public void setRnid(String rnid) {
        this.rnid = rnid;
    }

    public String getCsid() {
        return csid;
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    public String getRnusname() {
        return rnusname == null || "".equals(rnusname) ? "" : rnusname;
    }

    public void setRnusname(String rnusname) {
        this.rnusname = rnusname;
    }

    public String getRntime() {
        return rntime == null || "".equals(rntime) ? "" : rntime;
    }

    public void setRntime(String rntime) {
        this.rntime = rntime;
    }

    public String getRnquestion() {
        return rnquestion == null || "".equals(rnquestion) ? "" : rnquestion;
    }

    public void setRnquestion(String rnquestion) {
        this.rnquestion = rnquestion;
    }

    /**
     * ishandle is a String rather than a boolean. Since the getter maps null to "", a caller
     * cannot tell an unset marker from one explicitly set to "".
     */
    public String getIshandle() {
        return ishandle == null || "".equals(ishandle) ? "" : ishandle;
    }

    public void setIshandle(String ishandle) {
        this.ishandle = ishandle;
    }

    public String getRnmarks() {
        return rnmarks == null || "".equals(rnmarks) ? "" : rnmarks;
    }

    public void setRnmarks(String rnmarks) {
        this.rnmarks = rnmarks;
    }

    /**
     * Returns the stored estimate, or "" when it is null. No date parsing or format check is done.
     */
    public String getRnestime() {
        return rnestime == null || "".equals(rnestime) ? "" : rnestime;
    }

    public void setRnestime(String rnestime) {
        this.rnestime = rnestime;
    }

    /**
     * Null becomes "" and any other value, including "", is returned unchanged, matching the other
     * text getters.
     */
    public String getCsname() {
        return csname == null || "".equals(csname) ? "" : csname;
    }

    public void setCsname(String csname) {
        this.csname = csname;
    }
}
