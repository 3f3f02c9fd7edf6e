/*
 * Bundles a DetailDifficultBean, a FamicoutBean, a list of MembersBean and two lists of
 * PrepareData into one serializable object. Each getter creates and stores an empty instance or
 * ArrayList the first time it finds the field null, so getters never return null and a caller can
 * add to a list straight away.
 */
package zh.CzjkApp.Beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 困难户详细信息
 */
public class PrepareDataDifficultInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private DetailDifficultBean detailDifficultBean;

	private FamicoutBean famicoutBean;

	/**
	 * Serialized as is: a list never read through its getter stays null in the stream, not empty.
	 */
	private List<MembersBean> membersList;

	private List<PrepareData> poolCauseList;

	private List<PrepareData> helpNeedsList;

	/**
	 * After setDetailDifficultBean(null), the next call here builds a fresh empty bean; the same
	 * holds for the other four getters.
	 */
	public DetailDifficultBean getDetailDifficultBean() {
		if (detailDifficultBean == null) {
			detailDifficultBean = new DetailDifficultBean();
		}
		return detailDifficultBean;
	}

	public void setDetailDifficultBean(DetailDifficultBean detailDifficultBean) {
		this.detailDifficultBean = detailDifficultBean;
	}

	public FamicoutBean getFamicoutBean() {
		if (famicoutBean == null) {
			famicoutBean = new FamicoutBean();
		}
		return famicoutBean;
	}

	public void setFamicoutBean(FamicoutBean famicoutBean) {
		this.famicoutBean = famicoutBean;
	}

	public List<MembersBean> getMembersList() {
		if (membersList == null) {
			membersList = new ArrayList<MembersBean>();
		}
		return membersList;
	}

	public void setMembersList(List<MembersBean> membersList) {
		this.membersList = membersList;
	}

	public List<PrepareData> getPoolCauseList() {
		if (poolCauseList == null) {
			poolCauseList = new ArrayList<PrepareData>();
		}
		return poolCauseList;
	}

	public void setPoolCauseList(List<PrepareData> poolCauseList) {
		this.poolCauseList = poolCauseList;
	}

	public List<PrepareData> getHelpNeedsList() {
		if (helpNeedsList == null) {
			helpNeedsList = new ArrayList<PrepareData>();
		}
		return helpNeedsList;
	}

	public void setHelpNeedsList(List<PrepareData> helpNeedsList) {
		this.helpNeedsList = helpNeedsList;
	}

}
