/*
 * Serializable holder for a title, a content text and a creation time, all kept as strings. Unlike
 * the other beans here, its getters return stored values unchanged, so unset fields read back as
 * null.
 */
package fenviLia.Bean.SysTry;

import java.io.Serializable;

public class AppSysTryBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String sytitle;//标题
    private String sycon;//内容
    private String sytime;//创建时间
    public String getSytitle() {
        return sytitle;
    }

    public void setSytitle(String sytitle) {
        this.sytitle = sytitle;
    }

    public String getSycon() {
        return sycon;
    }

    public void setSycon(String sycon) {
        this.sycon = sycon;
    }

    public String getSytime() {
        return sytime;
    }

    public void setSytime(String sytime) {
        this.sytime = sytime;
    }
}
