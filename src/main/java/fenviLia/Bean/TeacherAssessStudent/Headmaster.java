/*
 * Serializable row describing one evaluation: institution, grade, class and subject ids and names,
 * the evaluator and evaluation ids, a teacher's name, an evaluation time and three count-like
 * values. Every getter maps null or the literal text "null" to a default, while setters store
 * input unchanged. Text fields default to "", but the total score and the two student counts
 * default to "0". This lets them be parsed or displayed as numbers without a null check.
 */
package fenviLia.Bean.TeacherAssessStudent;

import java.io.Serializable;

/*@desc 教务实体类
*/
public class Headmaster implements Serializable {
    public static final long serialVersionUID = 1L;
    private String csid;//机构ID
    private String csname;//机构名字
    private String njid;//年级ID
    private String njname;//年纪名字
    private String bjid;//班级ID
    private String bjname;//班级名字
    private String tcid;//科目id
    private String usid;//下评价人员id
    private String tcname;//科目名字
    private String teid;//评价ID
    private String totsscore;//总分数
    private String bjzs;//班级总数学生数
    private String pjxsrs;//评价总学生数
    private String tsttime;//评价时间
    private String stname;//老师名字

    public String getCsid() {
        return csid!=null&&!"null".equals(csid)?csid:"";
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    public String getCsname() {
        return csname!=null&&!"null".equals(csname)?csname:"";
    }

    public void setCsname(String csname) {
        this.csname = csname;
    }

    public String getNjid() {
        return njid!=null&&!"null".equals(njid)?njid:"";
    }

    public void setNjid(String njid) {
        this.njid = njid;
    }

    public String getNjname() {
        return njname!=null&&!"null".equals(njname)?njname:"";
    }

    public void setNjname(String njname) {
        this.njname = njname;
    }

    public String getBjid() {
        return bjid!=null&&!"null".equals(bjid)?bjid:"";
    }

    public void setBjid(String bjid) {
        this.bjid = bjid;
    }

    public String getBjname() {
        return bjname!=null&&!"null".equals(bjname)?bjname:"";
    }

    public void setBjname(String bjname) {
        this.bjname = bjname;
    }

    public String getTcid() {
        return tcid!=null&&!"null".equals(tcid)?tcid:"";
    }

    public void setTcid(String tcid) {
        this.tcid = tcid;
    }

    public String getUsid() {
        return usid!=null&&!"null".equals(usid)?usid:"";
    }

    public void setUsid(String usid) {
        this.usid = usid;
    }

    public String getTcname() {
        return tcname!=null&&!"null".equals(tcname)?tcname:"";
    }

    public void setTcname(String tcname) {
        this.tcname = tcname;
    }

    public String getTeid() {
        return teid!=null&&!"null".equals(teid)?teid:"";
    }

    public void setTeid(String teid) {
        this.teid = teid;
    }

    public String getTotsscore() {
        // Defaults to "0" instead of "". For example, a row whose total came back as the text
        // "null" reports "0" here, so a caller summing totals never receives an empty string from
        // this getter.
        return totsscore!=null&&!"null".equals(totsscore)?totsscore:"0";
    }

    public void setTotsscore(String totsscore) {
        this.totsscore = totsscore;
    }

    public String getBjzs() {
        // bjzs and pjxsrs share the "0" default, so a class with no recorded counts reads as 0 of
        // 0. A caller deriving a ratio from them must guard against dividing by zero.
        return bjzs!=null&&!"null".equals(bjzs)?bjzs:"0";
    }

    public void setBjzs(String bjzs) {
        this.bjzs = bjzs;
    }

    public String getPjxsrs() {
        return pjxsrs!=null&&!"null".equals(pjxsrs)?pjxsrs:"0";
    }

    public void setPjxsrs(String pjxsrs) {
        this.pjxsrs = pjxsrs;
    }

    public String getTsttime() {
        // The time is kept as text in whatever format was supplied. No parsing happens here, and a
        // missing time reads as "".
        return tsttime!=null&&!"null".equals(tsttime)?tsttime:"";
    }

    public void setTsttime(String tsttime) {
        this.tsttime = tsttime;
    }

    public String getStname() {
        return stname!=null&&!"null".equals(stname)?stname:"";
    }

    public void setStname(String stname) {
        this.stname = stname;
    }
}
