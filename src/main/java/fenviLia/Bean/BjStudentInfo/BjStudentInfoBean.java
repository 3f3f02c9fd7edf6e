/*
 * Carries one student's profile as eleven private String fields, read and written only through
 * getters and setters or set all at once by the eleven-argument constructor. TeacherNjBjBean holds
 * a list of these. Values are stored as given, with no checks or conversion, so even age and phone
 * number stay text.
 */
package fenviLia.Bean.BjStudentInfo;

import java.io.Serializable;

public class BjStudentInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String srid;    //学生id
    private String bsid;
    private String srname;    //学生名称
    private String srsex;    //学生性别
    private String srnl;    //年龄
    private String srtxurl;    //头像
    private String srrzqk;
    private String srjtzz;    //家庭住址
    private String srjhrname;    //监护人名称
    private String srjhrphone;    //电话
    private String srjhrgx;//监护人关系

    public String getSrid() {
        return srid;
    }

    public void setSrid(String srid) {
        this.srid = srid;
    }

    public String getSrname() {
        return srname;
    }

    public void setSrname(String srname) {
        this.srname = srname;
    }

    public String getSrsex() {
        return srsex;
    }

    public void setSrsex(String srsex) {
        this.srsex = srsex;
    }

    public String getSrnl() {
        return srnl;
    }

    public void setSrnl(String srnl) {
        this.srnl = srnl;
    }

    public String getSrtxurl() {
        return srtxurl;
    }

    public void setSrtxurl(String srtxurl) {
        this.srtxurl = srtxurl;
    }

    public String getSrrzqk() {
        return srrzqk;
    }

    public void setSrrzqk(String srrzqk) {
        this.srrzqk = srrzqk;
    }

    public String getSrjtzz() {
        return srjtzz;
    }

    public void setSrjtzz(String srjtzz) {
        this.srjtzz = srjtzz;
    }

    public String getSrjhrname() {
        return srjhrname;
    }

    public void setSrjhrname(String srjhrname) {
        this.srjhrname = srjhrname;
    }

    public String getSrjhrphone() {
        return srjhrphone;
    }

    public void setSrjhrphone(String srjhrphone) {
        this.srjhrphone = srjhrphone;
    }

    public String getSrjhrgx() {
        return srjhrgx;
    }

    public void setSrjhrgx(String srjhrgx) {
        this.srjhrgx = srjhrgx;
    }

    public String getBsid() {
        return bsid;
    }

    public void setBsid(String bsid) {
        this.bsid = bsid;
    }

    /**
     * Arguments are positional and all Strings, so the order srid, bsid, srname, srsex, srnl,
     * srtxurl, srrzqk, srjtzz, srjhrname, srjhrphone, srjhrgx must match exactly; passing srname
     * where bsid belongs still compiles and silently stores the wrong values.
     */
    public BjStudentInfoBean(String srid, String bsid, String srname, String srsex, String srnl, String srtxurl, String srrzqk, String srjtzz, String srjhrname, String srjhrphone, String srjhrgx) {
        this.srid = srid;
        this.bsid = bsid;
        this.srname = srname;
        this.srsex = srsex;
        this.srnl = srnl;
        this.srtxurl = srtxurl;
        this.srrzqk = srrzqk;
        this.srjtzz = srjtzz;
        this.srjhrname = srjhrname;
        this.srjhrphone = srjhrphone;
        this.srjhrgx = srjhrgx;
    }

    /**
     * Declaring the full constructor removes Java's implicit default one, so this empty
     * constructor is what keeps no-argument creation available; fields then start null and are
     * filled by setters.
     */
    public BjStudentInfoBean() {
    }
}
