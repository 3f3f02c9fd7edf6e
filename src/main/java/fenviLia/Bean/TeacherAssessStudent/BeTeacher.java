/*
 * Serializable pairing of a class id and name with a subject teacher's name. Each getter replaces
 * null or the text "null" with an empty string, so an unset field reads as "" rather than null.
 */
package fenviLia.Bean.TeacherAssessStudent;

import java.io.Serializable;

public class BeTeacher implements Serializable {
    public static final long serialVersionUID = 1L;
    private String bjid;//班级id
    private String stname;//学科老师名字
    private String bjname;//班级名字

    public String getBjid() {
        return bjid!=null&&!"null".equals(bjid)?bjid:"";
    }

    public void setBjid(String bjid) {
        this.bjid = bjid;
    }

    public String getStname() {
        return stname!=null&&!"null".equals(stname)?stname:"";
    }

    public void setStname(String stname) {
        this.stname = stname;
    }

    public String getBjname() {
        return bjname!=null&&!"null".equals(bjname)?bjname:"";
    }

    public void setBjname(String bjname) {
        this.bjname = bjname;
    }
}
