/*
 * Pairs a count string zrs with a grade name njname; fields are public and also have accessors,
 * and the two-argument constructor takes zrs first, then njname.
 */
package fenviLia.Bean.BjTeaScore;

import java.io.Serializable;

public class FenviLiaBjCkRsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public String zrs;
    public String njname;

    public String getZrs() {
        return zrs;
    }

    public void setZrs(String zrs) {
        this.zrs = zrs;
    }

    public String getNjname() {
        return njname;
    }

    public void setNjname(String njname) {
        this.njname = njname;
    }

    public FenviLiaBjCkRsBean() {

    }

    public FenviLiaBjCkRsBean(String zrs, String njname) {
        this.zrs = zrs;
        this.njname = njname;
    }
}
