/*
 * Serializable entry in a teacher's list of assessment cycles. It carries the cycle name and id,
 * timing strings, institution and campus, year and semester labels, and counts of classes and
 * students assessed. Most getters return "" for null or the literal "null", but getYpstunum and
 * getIsPjia return the stored value unchanged, so those two can yield null. The semester name is
 * the one field transformed on the way in: setXqname stores a code rather than the given text, and
 * getXqname hands that code back.
 */
package fenviLia.Bean.TeacherAssessStudent;

import java.io.Serializable;

/*@desc 老师id，以及机构id，对应的考评周期列表
*/
public class TeacherAssessStudentBean implements Serializable {
    public static final long serialVersionUID = 1L;
    private String sccname;//考评名字
    private String teid;//考评id
    private String tltime;//老师考评时间
    private String tlstarttime;//老师考评时间点开考评
    private String tlendtime;//老师考评时间关闭考评
    private String csid;//教育机构id
    private String tlmarks;//考评标记
    private String sccyear;//上半年下半年
    private String pjnum;//已经参加考评班级数量
    private String elxq;//最后参评学期
    private String xqname;//秋季学期 春季学期
    private String ypcount;//已经评价班级数量
    private String pjbj;//班级数量
    private String ypstunum;//评价学生人数
    private String isPjia;
    private String csname;//校区名字

    public String getCsname() {
        return csname!=null&&!"null".equals(csname)?csname:"";
    }

    public void setCsname(String csname) {
        this.csname = csname;
    }

    public String getYpstunum() {
        // Unlike the neighbouring getters, this does no normalization. An unset student count
        // reads as null, not "" or "0".
        return ypstunum;
    }

    public void setYpstunum(String ypstunum) {
        this.ypstunum = ypstunum;
    }

    /*@desc  是否评价了
     */
    public String getIsPjia() {
        // Returned as stored, so callers testing the flag must allow for null before comparing it.
        return isPjia;
    }

    public void setIsPjia(String isPjia) {
        this.isPjia = isPjia;
    }

    public String getPjbj() {
        return pjbj!=null&&!"null".equals(pjbj)?pjbj:"";
    }

    public void setPjbj(String pjbj) {
        this.pjbj = pjbj;
    }
    public String getSccname() {
        return sccname!=null&&!"null".equals(sccname)?sccname:"";
    }

    public void setSccname(String sccname) {
        this.sccname = sccname;
    }

    public String getTeid() {
        return teid!=null&&!"null".equals(teid)?teid:"";
    }

    public void setTeid(String teid) {
        this.teid = teid;
    }

    public String getTltime() {
        return tltime!=null&&!"null".equals(tltime)?tltime:"";
    }

    public void setTltime(String tltime) {
        this.tltime = tltime;
    }

    public String getTlstarttime() {
        return tlstarttime!=null&&!"null".equals(tlstarttime)?tlstarttime:"";
    }

    public void setTlstarttime(String tlstarttime) {
        this.tlstarttime = tlstarttime;
    }

    public String getTlendtime() {
        return tlendtime!=null&&!"null".equals(tlendtime)?tlendtime:"";
    }

    public void setTlendtime(String tlendtime) {
        this.tlendtime = tlendtime;
    }

    public String getCsid() {
        return csid!=null&&!"null".equals(csid)?csid:"";
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    public String getTlmarks() {
        return tlmarks!=null&&!"null".equals(tlmarks)?tlmarks:"";
    }

    public void setTlmarks(String tlmarks) {
        this.tlmarks = tlmarks;
    }

    public String getSccyear() {
        return sccyear!=null&&!"null".equals(sccyear)?sccyear:"";
    }

    public void setSccyear(String sccyear) {
        this.sccyear = sccyear;
    }

    public String getPjnum() {
        return pjnum!=null&&!"null".equals(pjnum)?pjnum:"";
    }

    public void setPjnum(String pjnum) {
        this.pjnum = pjnum;
    }

    public String getElxq() {
        return elxq!=null&&!"null".equals(elxq)?elxq:"";
    }

    public void setElxq(String elxq) {
        this.elxq = elxq;
    }
 //秋季学期 春季学期
    public String getXqname() {
        // Returns the code written by setXqname, never the original label. It is "" only if the
        // setter was never called.
        return xqname!=null&&!"null".equals(xqname)?xqname:"";
    }

    public void setXqname(String xqname) {
        // Maps the label to a code: exactly "秋季学期" stores "1", and any other value stores "2",
        // including null and the spring label. For example, setXqname(null) followed by
        // getXqname() returns "2", not "".
        this.xqname = "秋季学期".equals(xqname)?"1":"2";
    }

    public String getYpcount() {
        return ypcount!=null&&!"null".equals(ypcount)?ypcount:"";
    }

    public void setYpcount(String ypcount) {
        this.ypcount = ypcount;
    }
}
