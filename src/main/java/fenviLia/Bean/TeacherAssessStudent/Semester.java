/*
 * Serializable description of one assessment period: a semester id, two semester name strings, the
 * assessment id, its start and end times and a year-half label. All getters normalize null or the
 * literal "null" to "", and setters store values as given. A semester with no times set therefore
 * reads both bounds as "".
 */
package fenviLia.Bean.TeacherAssessStudent;

import java.io.Serializable;

public class Semester implements Serializable {
    public static final long serialVersionUID = 1L;
    private String bxqNum;//学期ID
    private String bxq;//考评的学期名字一
    private String sxxq;//考评的学期名字二
    private String shtid;//考评ID
    private String shtstarttime;//考评开始时间
    private String shtendtime;//考评结束时间
    private String sccyear;//上半年  下半年

    public String getSccyear() {
        return sccyear!=null&&!"null".equals(sccyear)?sccyear:"";
    }

    public void setSccyear(String sccyear) {
        this.sccyear = sccyear;
    }

    public String getBxqNum() {
        return bxqNum!=null&&!"null".equals(bxqNum)?bxqNum:"";
    }

    public void setBxqNum(String bxqNum) {
        this.bxqNum = bxqNum;
    }

    public String getBxq() {
        return bxq!=null&&!"null".equals(bxq)?bxq:"";
    }

    public void setBxq(String bxq) {
        this.bxq = bxq;
    }

    public String getSxxq() {
        return sxxq!=null&&!"null".equals(sxxq)?sxxq:"";
    }

    public void setSxxq(String sxxq) {
        this.sxxq = sxxq;
    }

    public String getShtid() {
        return shtid!=null&&!"null".equals(shtid)?shtid:"";
    }

    public void setShtid(String shtid) {
        this.shtid = shtid;
    }

    public String getShtstarttime() {
        // Start and end times are plain strings, and nothing here compares them. Any window check
        // must be done by the caller after parsing both values.
        return shtstarttime!=null&&!"null".equals(shtstarttime)?shtstarttime:"";
    }

    public void setShtstarttime(String shtstarttime) {
        this.shtstarttime = shtstarttime;
    }

    public String getShtendtime() {
        return shtendtime!=null&&!"null".equals(shtendtime)?shtendtime:"";
    }

    public void setShtendtime(String shtendtime) {
        this.shtendtime = shtendtime;
    }
}
