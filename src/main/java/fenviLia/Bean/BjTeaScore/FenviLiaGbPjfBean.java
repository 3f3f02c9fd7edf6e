/*
 * Wraps a list of FenviLiaGbPjflistBean rows with a total string and a meid string. total is not
 * computed from the list, so it can differ from list.size(). The list is kept by reference, so
 * later changes to it show through getList.
 */
package fenviLia.Bean.BjTeaScore;

import java.io.Serializable;
import java.util.List;

public class FenviLiaGbPjfBean implements Serializable{
    private static final long serialVersionUID = 1L;
    public String total;
    public List<FenviLiaGbPjflistBean> list;
    public String meid;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<FenviLiaGbPjflistBean> getList() {
        return list;
    }

    public void setList(List<FenviLiaGbPjflistBean> list) {
        this.list = list;
    }

    public FenviLiaGbPjfBean(String total, List<FenviLiaGbPjflistBean> list, String meid) {
        this.total = total;
        this.list = list;
        this.meid = meid;
    }

    public String getMeid() {
        return meid;
    }

    public void setMeid(String meid) {
        this.meid = meid;
    }

    public FenviLiaGbPjfBean() {

    }
}
