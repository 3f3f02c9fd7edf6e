/*
 * Serializable student summary holding a total score, name, sex and an id. Every getter returns ""
 * when its field is null or "null". The total score therefore has an empty default here, unlike
 * the "0" in Headmaster.
 */
package fenviLia.Bean.TeacherAssessStudent;

import java.io.Serializable;

/*@desc 点击考评时弹出来的详情
*/
public class StudentInfo implements Serializable {
    public static final long serialVersionUID = 1L;
    private String totsscore;//总分
    private String srname;//学生姓名
    private String srsex;//学生性别
    /**
     * Carries no label of its own. It is read through getBsid with the same "" default as the
     * other fields.
     */
    private String bsid;

    public String getTotsscore() {
        return totsscore!=null&&!"null".equals(totsscore)?totsscore:"";
    }

    public void setTotsscore(String totsscore) {
        this.totsscore = totsscore;
    }

    public String getSrname() {
        return srname!=null&&!"null".equals(srname)?srname:"";
    }

    public void setSrname(String srname) {
        this.srname = srname;
    }

    public String getSrsex() {
        return srsex!=null&&!"null".equals(srsex)?srsex:"";
    }

    public void setSrsex(String srsex) {
        this.srsex = srsex;
    }

    public String getBsid() {
        return bsid!=null&&!"null".equals(bsid)?bsid:"";
    }

    public void setBsid(String bsid) {
        this.bsid = bsid;
    }
}
