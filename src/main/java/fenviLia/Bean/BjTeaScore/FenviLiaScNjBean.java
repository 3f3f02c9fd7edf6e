package fenviLia.Bean.BjTeaScore;

import java.io.Serializable;
import java.util.List;

/**
 * This class declares no constructor, so bjlist stays null until the setter is called. The type
 * FenviLiaScBjBean must exist in this package.
 */
public class FenviLiaScNjBean implements Serializable{
    private static final long serialVersionUID = 1L;
    public String njid; //年级id
    public String njname; //年级名称
    public List<FenviLiaScBjBean> bjlist;

    public String getNjid() {
        return njid;
    }

    public void setNjid(String njid) {
        this.njid = njid;
    }

    public String getNjname() {
        return njname;
    }

    public void setNjname(String njname) {
        this.njname = njname;
    }

    public List<FenviLiaScBjBean> getBjlist() {
        return bjlist;
    }

    public void setBjlist(List<FenviLiaScBjBean> bjlist) {
        this.bjlist = bjlist;
    }
}
