/*
 * Pairs an average-total string xnpjf with a stname label; FenviLiaScoBean keeps a list of these
 * in njgkzf.
 */
package fenviLia.Bean.BjTeaScore;

import java.io.Serializable;

public class FenviLiaNjGkZfBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public String xnpjf; //平均总分
    public String stname; //同层名称

    public String getXnpjf() {
        return xnpjf;
    }

    public void setXnpjf(String xnpjf) {
        this.xnpjf = xnpjf;
    }

    public String getStname() {
        return stname;
    }

    public void setStname(String stname) {
        this.stname = stname;
    }

    /**
     * Average comes first, label second; both are Strings, so a swapped call compiles.
     */
    public FenviLiaNjGkZfBean(String xnpjf, String stname) {
        this.xnpjf = xnpjf;
        this.stname = stname;
    }

    public FenviLiaNjGkZfBean() {

    }
}
