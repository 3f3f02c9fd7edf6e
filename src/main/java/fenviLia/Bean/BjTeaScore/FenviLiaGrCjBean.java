package fenviLia.Bean.BjTeaScore;

import java.io.Serializable;
import java.util.List;

/**
 * 个人成绩: one page of students' exam results; total is the number of pages, as in
 * FenviLiaGbPjfBean for classes.
 */
public class FenviLiaGrCjBean implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * The page count is kept as text, so parse it before comparing it with a page number.
     */
    private String total;
    private List<FenviLiaGrMcBean> grmc;

    public String getTotal() {
        return total;
    }

    public List<FenviLiaGrMcBean> getGrmc() {
        return grmc;
    }
}
