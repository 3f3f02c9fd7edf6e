/*
 * Serializable record joining a class (id, name) with its grade (id, name, order flag), all as
 * strings. Getters normalize null and the literal "null" to "", while setters keep whatever they
 * receive.
 */
package fenviLia.Bean.TeacherAssessStudent;

import java.io.Serializable;

public class BjAndNj implements Serializable {
    public static final long serialVersionUID = 1L;
    private String bjname;//班级名字
    private String njname;//年级名字
    private String njid;//年级id
    private String njorder;//年级标志
    private String bjid;//班级id

    public String getBjname() {
        return bjname!=null&&!"null".equals(bjname)?bjname:"";
    }

    public void setBjname(String bjname) {
        this.bjname = bjname;
    }

    public String getNjname() {
        return njname!=null&&!"null".equals(njname)?njname:"";
    }

    public void setNjname(String njname) {
        this.njname = njname;
    }

    public String getNjid() {
        return njid!=null&&!"null".equals(njid)?njid:"";
    }

    public void setNjid(String njid) {
        this.njid = njid;
    }

    public String getNjorder() {
        // The order value comes back as text. Any numeric comparison must parse it and handle the
        // "" returned for a missing value.
        return njorder!=null&&!"null".equals(njorder)?njorder:"";
    }

    public void setNjorder(String njorder) {
        this.njorder = njorder;
    }

    public String getBjid() {
        return bjid!=null&&!"null".equals(bjid)?bjid:"";
    }

    public void setBjid(String bjid) {
        this.bjid = bjid;
    }
}
