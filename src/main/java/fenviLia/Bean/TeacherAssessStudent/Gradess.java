/*
 * Serializable class entry holding a class id and name, as carried in ByusidCsid lists. Both
 * getters turn null or the text "null" into an empty string.
 */
package fenviLia.Bean.TeacherAssessStudent;

import java.io.Serializable;

public class Gradess implements Serializable {
    public static final long serialVersionUID = 1L;
    private String bjname;//班级名字
    private String bjid;//班级id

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
}
