/*
 * Serializable score and mark pair, as held in AssessTitle lists. A null or "null" score reads
 * back as "0", and a missing mark reads back as "".
 */
package fenviLia.Bean.TeacherAssessStudent;

import java.io.Serializable;

public class Score implements Serializable {
    public static final long serialVersionUID = 1L;
    private String tsscore;//分数
    private String tsmarks;//分数标记

    public String getTsscore() {
        return tsscore!=null&&!"null".equals(tsscore)?tsscore:"0";
    }

    public void setTsscore(String tsscore) {
        this.tsscore = tsscore;
    }

    public String getTsmarks() {
        return tsmarks!=null&&!"null".equals(tsmarks)?tsmarks:"";
    }

    public void setTsmarks(String tsmarks) {
        this.tsmarks = tsmarks;
    }
}
