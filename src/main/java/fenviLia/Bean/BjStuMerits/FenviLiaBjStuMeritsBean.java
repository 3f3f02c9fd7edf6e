/*
 * Holds one student merit entry as nine String fields. Every field is public and also has a getter
 * and setter, so callers may use either path and both reach the same storage. Only the implicit
 * no-argument constructor exists, so each field is null until assigned, and nothing here checks or
 * converts values.
 */
package fenviLia.Bean.BjStuMerits;

import java.io.Serializable;

/**
 *读取学生集赞信息
 * */
public class FenviLiaBjStuMeritsBean implements Serializable {
    /**
     * Kept constant so Java serialization accepts bytes written by an earlier build of this class;
     * removing it would let the runtime compute an ID that changes with any member edit.
     */
    private static final long serialVersionUID = 1L;
    public String dq; //地区
    public String csname; //城市
    public String srname; //学生名称
    public String njname; //年级名称
    public String bjname; //班级名称
    public String jcstate; //检查或者卫检
    /**
     * Time is kept as raw text with no parsing, so its format is whatever the supplier wrote.
     */
    public String bspmtime;  //赞出现的时间
    public String bspmname; //赞的名字
    public String usurl;

    public String getUsurl() {
        return usurl;
    }

    public void setUsurl(String usurl) {
        this.usurl = usurl;
    }

    public String getDq() {
        return dq;
    }

    public void setDq(String dq) {
        this.dq = dq;
    }

    public String getCsname() {
        return csname;
    }

    public void setCsname(String csname) {
        this.csname = csname;
    }

    public String getSrname() {
        return srname;
    }

    public void setSrname(String srname) {
        this.srname = srname;
    }

    public String getNjname() {
        return njname;
    }

    public void setNjname(String njname) {
        this.njname = njname;
    }

    public String getBjname() {
        return bjname;
    }

    public void setBjname(String bjname) {
        this.bjname = bjname;
    }

    public String getJcstate() {
        return jcstate;
    }

    public void setJcstate(String jcstate) {
        this.jcstate = jcstate;
    }

    public String getBspmtime() {
        return bspmtime;
    }

    public void setBspmtime(String bspmtime) {
        this.bspmtime = bspmtime;
    }

    public String getBspmname() {
        return bspmname;
    }

    public void setBspmname(String bspmname) {
        this.bspmname = bspmname;
    }
}
