/*
 * Pairs a helpneedsid string with a list of PrepareDataHelpDifficultBean entries. getDiffList
 * returns the stored list by reference, or null when none was set, since no empty list is created
 * here.
 */
package zh.CzjkApp.Beans;

import java.io.Serializable;
import java.util.List;

public class PrepareDataDifficultBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String helpneedsid;
	private List<PrepareDataHelpDifficultBean> diffList;

	public String getHelpneedsid() {
		return helpneedsid;
	}

	public void setHelpneedsid(String helpneedsid) {
		this.helpneedsid = helpneedsid;
	}

	public List<PrepareDataHelpDifficultBean> getDiffList() {
		return diffList;
	}

	public void setDiffList(List<PrepareDataHelpDifficultBean> diffList) {
		this.diffList = diffList;
	}

}
