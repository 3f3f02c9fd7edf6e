/*
 * Serializable grouping of one grade, by id and name, with the list of Gradess class entries under
 * it. The two string getters return "" for null or "null". The list getter hands back the stored
 * list, so it is null when never set.
 */
package fenviLia.Bean.TeacherAssessStudent;

import java.io.Serializable;
import java.util.List;

public class ByusidCsid implements Serializable {
    public static final long serialVersionUID = 1L;
    private String njname;//年级名字
    private String njid;//年级id
    private List<Gradess> gradessList;

    public List<Gradess> getGradessList() {
        return "null".equals(gradessList)?null:gradessList;
    }

    public void setGradessList(List<Gradess> gradessList) {
        this.gradessList = gradessList;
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
}
