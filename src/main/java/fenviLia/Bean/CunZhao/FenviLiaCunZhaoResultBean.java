/*
 * Groups two lists of FenviLiaCunZhaoBean records under separate getters and setters. Both lists
 * stay null until set, and they are stored and returned by reference.
 */
package fenviLia.Bean.CunZhao;

import java.io.Serializable;
import java.util.List;

public class FenviLiaCunZhaoResultBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<FenviLiaCunZhaoBean> onecun;
	private List<FenviLiaCunZhaoBean> twocun;
	public List<FenviLiaCunZhaoBean> getOnecun() {
		return onecun;
	}
	public void setOnecun(List<FenviLiaCunZhaoBean> onecun) {
		this.onecun = onecun;
	}
	public List<FenviLiaCunZhaoBean> getTwocun() {
		return twocun;
	}
	public void setTwocun(List<FenviLiaCunZhaoBean> twocun) {
		this.twocun = twocun;
	}

	
}
