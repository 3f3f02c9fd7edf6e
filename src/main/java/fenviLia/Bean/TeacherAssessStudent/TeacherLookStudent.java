/*
 * Serializable summary of a teacher's assessment of one class. It holds cycle and semester labels,
 * campus and grade-class names, assessed and total head counts, an evaluation id, class id, total
 * score, time and a list of ScoreInfo items. Most getters map null or the text "null" to "".
 * getBxq, getSccyear and the score-list getter return what was stored, so they may yield null.
 */
package fenviLia.Bean.TeacherAssessStudent;

import java.io.Serializable;
import java.util.List;

/*@desc 老师考评学生详情
*/
public class TeacherLookStudent implements Serializable {
    public static final long serialVersionUID = 1L;
    private String sccname;//考评周期
    private String pjrs;//考评人数
    private String bjzrs;//班级总人数
    private String njbjname;//年级班级名字
    private String xqname;//上学期 下学期
    private String csname;//校区名字
    private String sccyear;//历史考评上半年
    private String bxq;//历史考评第二学期
    private List<ScoreInfo> scoreInfoList;
    private String elid;//评价id
    private String bjid;//班级id
    private String zf;//总分
    private String pjtime;//考评时间

    public String getBxq() {
        // bxq and sccyear skip the "" normalization used elsewhere in this bean, so a missing
        // value reaches the caller as null.
        return bxq;
    }

    public void setBxq(String bxq) {
        this.bxq = bxq;
    }

    public String getSccyear() {
        return sccyear;
    }

    public void setSccyear(String sccyear) {
        this.sccyear = sccyear;
    }

    public String getPjtime() {
        return pjtime!=null&&!"null".equals(pjtime)?pjtime:"";
    }

    public void setPjtime(String pjtime) {
        this.pjtime = pjtime;
    }

    public String getElid() {
        return elid!=null&&!"null".equals(elid)?elid:"";
    }

    public void setElid(String elid) {
        this.elid = elid;
    }

    public String getBjid() {
        return bjid!=null&&!"null".equals(bjid)?bjid:"";
    }

    public void setBjid(String bjid) {
        this.bjid = bjid;
    }

    public String getZf() {
        return zf!=null&&!"null".equals(zf)?zf:"";
    }

    public void setZf(String zf) {
        this.zf = zf;
    }

    public String getSccname() {
        return sccname!=null&&!"null".equals(sccname)?sccname:"";
    }

    public void setSccname(String sccname) {
        this.sccname = sccname;
    }

    public String getPjrs() {
        // pjrs and bjzrs default to "" rather than "0". A caller computing an
        // assessed-versus-total ratio must check for an empty string before parsing.
        return pjrs!=null&&!"null".equals(pjrs)?pjrs:"";
    }

    public void setPjrs(String pjrs) {
        this.pjrs = pjrs;
    }

    public String getBjzrs() {
        return bjzrs!=null&&!"null".equals(bjzrs)?bjzrs:"";
    }

    public void setBjzrs(String bjzrs) {
        this.bjzrs = bjzrs;
    }

    public String getNjbjname() {
        return njbjname!=null&&!"null".equals(njbjname)?njbjname:"";
    }

    public void setNjbjname(String njbjname) {
        this.njbjname = njbjname;
    }

    public String getXqname() {
        return xqname!=null&&!"null".equals(xqname)?xqname:"";
    }

    public void setXqname(String xqname) {
        this.xqname = xqname;
    }

    public String getCsname() {
        return csname!=null&&!"null".equals(csname)?csname:"";
    }

    public void setCsname(String csname) {
        this.csname = csname;
    }

    public List<ScoreInfo> getScoreInfoList() {
        // Returns the stored list itself, so it is null when never set. Changes a caller makes to
        // the returned list are also seen through this bean.
        return "null".equals(scoreInfoList)?null:scoreInfoList;
    }

    public void setScoreInfoList(List<ScoreInfo> scoreInfoList) {
        this.scoreInfoList = scoreInfoList;
    }
}
