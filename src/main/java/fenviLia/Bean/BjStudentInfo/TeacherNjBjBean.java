/*
 * Groups identifiers and names with a count string tcbjrs and a list of BjStudentInfoBean student
 * records. These are reached through getters and setters or filled at once by the seven-argument
 * constructor.
 */
package fenviLia.Bean.BjStudentInfo;

import java.io.Serializable;
import java.util.List;

public class TeacherNjBjBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tcid;
    private String tcbzr;
    private String njname;
    private String bjid;
    private String bjname;
    /**
     * Held as text and not derived from the student list, so nothing keeps it equal to the list's
     * size.
     */
    private String tcbjrs; //班级总人数

    /**
     * Stored by reference in both the constructor and setter, and the getter returns the same
     * list, so adding to the returned list changes this bean's contents; it is null after the
     * no-argument constructor.
     */
    private List<BjStudentInfoBean> bjStudentInfoBean;

    public String getTcbzr() {
        return tcbzr;
    }

    public void setTcbzr(String tcbzr) {
        this.tcbzr = tcbzr;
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

    public String getTcbjrs() {
        return tcbjrs;
    }

    public void setTcbjrs(String tcbjrs) {
        this.tcbjrs = tcbjrs;
    }

    public List<BjStudentInfoBean> getBjStudentInfoBean() {
        return bjStudentInfoBean;
    }

    public void setBjStudentInfoBean(List<BjStudentInfoBean> bjStudentInfoBean) {
        this.bjStudentInfoBean = bjStudentInfoBean;
    }

    public String getTcid() {
        return tcid;
    }

    public void setTcid(String tcid) {
        this.tcid = tcid;
    }

    public String getBjid() {
        return bjid;
    }

    public void setBjid(String bjid) {
        this.bjid = bjid;
    }

    public TeacherNjBjBean(String tcid, String tcbzr, String njname, String bjid, String bjname, String tcbjrs, List<BjStudentInfoBean> bjStudentInfoBean) {
        this.tcid = tcid;
        this.tcbzr = tcbzr;
        this.njname = njname;
        this.bjid = bjid;
        this.bjname = bjname;
        this.tcbjrs = tcbjrs;
        this.bjStudentInfoBean = bjStudentInfoBean;
    }

    public TeacherNjBjBean() {

    }
}
