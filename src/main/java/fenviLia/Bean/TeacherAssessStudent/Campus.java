/*
 * Serializable pair of an institution id and a campus name. Both getters return an empty string
 * when the field is null or holds the text "null".
 */
package fenviLia.Bean.TeacherAssessStudent;

import java.io.Serializable;

/*@desc 机构区
*/
public class Campus implements Serializable {
    public static final long serialVersionUID = 1L;
    private String csid;//教育机构id
    private String csname;//校区名字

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
}
