package fenviLia.Bean.BjTeaScore;

import java.io.Serializable;

/**
 * Rows are keyed by mebid, which appears to match FenviLiaGrMcBean.mebid. The ranking is a String.
 */
public class FenviLiaLkRankBean implements Serializable{
    private static final long serialVersionUID = 1L;
    public String mebid;
    /**
     * The field name is spelled lkraning, not lkranking, and the accessors use that same spelling.
     */
    public String lkraning; //排名

    public String getMebid() {
        return mebid;
    }

    public void setMebid(String mebid) {
        this.mebid = mebid;
    }

    public String getLkraning() {
        return lkraning;
    }

    public void setLkraning(String lkraning) {
        this.lkraning = lkraning;
    }

    public FenviLiaLkRankBean(String mebid, String lkraning) {
        this.mebid = mebid;
        this.lkraning = lkraning;
    }

    public FenviLiaLkRankBean() {

    }
}
