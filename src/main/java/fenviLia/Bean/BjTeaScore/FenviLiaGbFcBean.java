/*
 * Holds one class's two average-total strings, bjpjf and lkbjpjf, with its name; FenviLiaScoBean
 * keeps a list of these in gbfc. Values are text, so any comparison needs parsing first.
 */
package fenviLia.Bean.BjTeaScore;

import java.io.Serializable;

public class FenviLiaGbFcBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public String bjpjf; //班级平均总分
    public String lkbjpjf;
    public String bjname; //班级名称

    public String getBjpjf() {
        return bjpjf;
    }

    public void setBjpjf(String bjpjf) {
        this.bjpjf = bjpjf;
    }

    public String getLkbjpjf() {
        return lkbjpjf;
    }

    public void setLkbjpjf(String lkbjpjf) {
        this.lkbjpjf = lkbjpjf;
    }

    public String getBjname() {
        return bjname;
    }

    public void setBjname(String bjname) {
        this.bjname = bjname;
    }

    /**
     * Order is bjpjf, lkbjpjf, bjname; both averages are Strings, so swapping them compiles.
     */
    public FenviLiaGbFcBean(String bjpjf, String lkbjpjf, String bjname) {
        this.bjpjf = bjpjf;
        this.lkbjpjf = lkbjpjf;
        this.bjname = bjname;
    }

    public FenviLiaGbFcBean() {

    }
}
