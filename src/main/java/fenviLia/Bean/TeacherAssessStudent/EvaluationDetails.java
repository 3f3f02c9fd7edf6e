/*
 * Serializable container for one evaluation's details: a total score, identifying strings for the
 * evaluation, campus, class, grade, year, semester and student, a list of AssessTitle rows and a
 * StudentInfo. Unlike the sibling beans, most string fields start as "" and their getters return
 * them unchanged. They read as "" until set, but return null if a caller sets null. Only the total
 * score is normalized in its getter, with "0" as its default.
 */
package fenviLia.Bean.TeacherAssessStudent;

import java.io.Serializable;
import java.util.List;

public class EvaluationDetails implements Serializable  {
    private String otalScore;//总分

    public String getOtalScore() {
        // Returns "0" rather than "" for null or "null" so the total can be shown or parsed as a
        // number. For example, an unset total reads back as "0".
        return otalScore!=null&&!"null".equals(otalScore)?otalScore:"0";
    }

    public void setOtalScore(String otalScore) {
        this.otalScore = otalScore;
    }

    /**
     * These "" initializers are the only defaults for the fields below. Their getters do no null
     * or "null" check of their own.
     */
    private String teid="";
    private String csid="";
    private String csname="";
    private String usname="";
    private String bjid="";
    private String njid="";
    private String sccyear="";
    private String bsxq="";
    private String bsid="";
    private String hidsrname="";
    private String usid="";

    public String getTeid() {
        return teid;
    }

    public void setTeid(String teid) {
        this.teid = teid;
    }

    public String getCsid() {
        return csid;
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    public String getCsname() {
        return csname;
    }

    public void setCsname(String csname) {
        this.csname = csname;
    }

    public String getUsname() {
        return usname;
    }

    public void setUsname(String usname) {
        this.usname = usname;
    }

    public String getBjid() {
        return bjid;
    }

    public void setBjid(String bjid) {
        this.bjid = bjid;
    }

    public String getNjid() {
        return njid;
    }

    public void setNjid(String njid) {
        this.njid = njid;
    }

    public String getSccyear() {
        return sccyear;
    }

    public void setSccyear(String sccyear) {
        this.sccyear = sccyear;
    }

    public String getBsxq() {
        return bsxq;
    }

    public void setBsxq(String bsxq) {
        this.bsxq = bsxq;
    }

    public String getBsid() {
        return bsid;
    }

    public void setBsid(String bsid) {
        this.bsid = bsid;
    }

    public String getHidsrname() {
        return hidsrname;
    }

    public void setHidsrname(String hidsrname) {
        this.hidsrname = hidsrname;
    }

    public String getUsid() {
        return usid;
    }

    public void setUsid(String usid) {
        this.usid = usid;
    }

    private List<AssessTitle> assessTitle;

    public List<AssessTitle> getAssessTitle() {
        return "null".equals(assessTitle)?null:assessTitle;
    }

    public void setAssessTitle(List<AssessTitle> assessTitle) {
        this.assessTitle = assessTitle;
    }

    private StudentInfo studentInfo;

    public StudentInfo getStudentInfo() {
        return "null".equals(studentInfo)?null:studentInfo;
    }

    public void setStudentInfo(StudentInfo studentInfo) {
        this.studentInfo = studentInfo;
    }
}
