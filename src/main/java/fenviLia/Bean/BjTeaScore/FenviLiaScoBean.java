/*
 * Bundles three result lists into one Serializable object: gbfc of FenviLiaGbFcBean, lkrank of
 * FenviLiaLkRankBean and njgkzf of FenviLiaNjGkZfBean. The lists are stored and returned by
 * reference, so edits through a getter's result change this bean.
 */
package fenviLia.Bean.BjTeaScore;

import java.io.Serializable;
import java.util.List;

public class FenviLiaScoBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public List<FenviLiaGbFcBean> gbfc;
	public List<FenviLiaLkRankBean> lkrank;
	public List<FenviLiaNjGkZfBean> njgkzf;
	
	public List<FenviLiaGbFcBean> getGbfc() {
		return gbfc;
	}
	
	public void setGbfc(List<FenviLiaGbFcBean> gbfc) {
		this.gbfc = gbfc;
	}
	
	public List<FenviLiaLkRankBean> getLkrank() {
		return lkrank;
	}
	
	public void setLkrank(List<FenviLiaLkRankBean> lkrank) {
		this.lkrank = lkrank;
	}
	
	public List<FenviLiaNjGkZfBean> getNjgkzf() {
		return njgkzf;
	}
	
	public void setNjgkzf(List<FenviLiaNjGkZfBean> njgkzf) {
		this.njgkzf = njgkzf;
	}

	public FenviLiaScoBean(List<FenviLiaGbFcBean> gbfc, List<FenviLiaLkRankBean> lkrank, List<FenviLiaNjGkZfBean> njgkzf) {
		this.gbfc = gbfc;
		this.lkrank = lkrank;
		this.njgkzf = njgkzf;
	}

	/**
	 * Leaves all three lists null, so callers must null-check or set them before iterating.
	 */
	public FenviLiaScoBean(){

	}
}
