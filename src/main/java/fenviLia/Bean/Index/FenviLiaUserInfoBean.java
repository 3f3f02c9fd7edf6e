/*
 * Holds a user's display data (name, uspurl, csname, njbj) as a serializable bean read and written
 * through getters and setters. The three-argument constructor fills only name and uspurl, so
 * csname and njbj stay null until their setters run.
 */
package fenviLia.Bean.Index;

import java.io.Serializable;

/**
 * 主页用户
 */
public class FenviLiaUserInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String uspurl;
    private String csname;
    private String njbj;

    public String getName() {
        return name;
    }

    public String getUspurl() {
        return uspurl;
    }

    public void setUspurl(String uspurl) {
        this.uspurl = uspurl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCsname() {
        return csname;
    }

    public void setCsname(String csname) {
        this.csname = csname;
    }

    public String getNjbj() {
        return njbj;
    }

    public void setNjbj(String njbj) {
        this.njbj = njbj;
    }

    /**
     * The third argument is accepted but never stored, so any value passed there is dropped and
     * csname and njbj remain null.
     */
    public FenviLiaUserInfoBean(String name, String uspurl, Object object) {
        super();
        this.name = name;
        this.uspurl = uspurl;
    }

    public FenviLiaUserInfoBean() {
        super();
    }

}
