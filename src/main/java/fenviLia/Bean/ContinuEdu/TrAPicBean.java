/*
 * Holds one picture entry: a String trapid, a Long tid and a single URL string.
 */
package fenviLia.Bean.ContinuEdu;

import java.io.Serializable;

public class TrAPicBean implements Serializable{

	private static final long serialVersionUID = 1L;
	private String trapid;
    private Long tid;
    /**
     * Holds one URL per bean, whereas AppTrActivitiesBean keeps a List<String> under the same
     * name, trapurl.
     */
    private String trapurl;
	public String getTrapid() {
		return trapid;
	}
	public void setTrapid(String trapid) {
		this.trapid = trapid;
	}
	public Long getTid() {
		return tid;
	}
	public void setTid(Long tid) {
		this.tid = tid;
	}
	public String getTrapurl() {
		return trapurl;
	}
	public void setTrapurl(String trapurl) {
		this.trapurl = trapurl;
	}

}
