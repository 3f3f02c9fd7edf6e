/*
 * Serializable record of one item entry: ids for the user, the read record and the cs entry, plus
 * display text for names, times and marks. The display getters swap a null field for "" so callers
 * can print them without null checks. The three id getters return the stored value unchanged, null
 * included.
 */
package fenviLia.Bean.Logistics;

import java.io.Serializable;

public class ItemRecordBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The usid, readid and csid getters do no null replacement, so callers must handle null for
     * these three.
     */
    private String usid;
    private String readid;
    private String csid;
    private String csname;
    private String grsubtime;
    private String grsubmitname;
    private String officesname;
    private String grname;
    private String grmarks;
    private String grtime;

    public String getUsid() {
        return usid;
    }

    public void setUsid(String usid) {
        this.usid = usid;
    }

    public String getReadid() {
        return readid;
    }

    public void setReadid(String readid) {
        this.readid = readid;
    }

    public String getCsid() {
        return csid;
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    public String getCsname() {
        // A null field comes back as "" and any other value is returned as is. An empty string
        // passes through unchanged because the "" test yields "" either way. So the check only
        // replaces null: after setCsname(null), getCsname() returns "".
        return csname == null || "".equals(csname) ? "" : csname;
    }

    public void setCsname(String csname) {
        this.csname = csname;
    }

    public String getGrsubtime() {
        // Same null-to-"" rule as getCsname. The stored field keeps its null, so serialization
        // still writes null.
        return grsubtime == null || "".equals(grsubtime) ? "" : grsubtime;
    }

    public void setGrsubtime(String grsubtime) {
        this.grsubtime = grsubtime;
    }

    public String getGrsubmitname() {
        return grsubmitname == null || "".equals(grsubmitname) ? "" : grsubmitname;
    }

    public void setGrsubmitname(String grsubmitname) {
        this.grsubmitname = grsubmitname;
    }

    public String getOfficesname() {
        return officesname == null || "".equals(officesname) ? "" : officesname;
    }

    public void setOfficesname(String officesname) {
        this.officesname = officesname;
    }

    public String getGrname() {
        return grname == null || "".equals(grname) ? "" : grname;
    }

    public void setGrname(String grname) {
        this.grname = grname;
    }

    public String getGrmarks() {
        return grmarks == null || "".equals(grmarks) ? "" : grmarks;
    }

    public void setGrmarks(String grmarks) {
        this.grmarks = grmarks;
    }

    public String getGrtime() {
        // The last getter under the same rule. A time string is passed through without any parsing
        // or format check.
        return grtime == null || "".equals(grtime) ? "" : grtime;
    }

    public void setGrtime(String grtime) {
        this.grtime = grtime;
    }

}
