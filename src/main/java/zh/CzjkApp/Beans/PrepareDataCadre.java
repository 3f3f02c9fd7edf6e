/*
 * Pairs a helpneedsid string with a list of AppHelpCadre; unlike PrepareDataDifficultInfo, the
 * getter returns null until setListcadre is called, and the list is kept by reference.
 */
package zh.CzjkApp.Beans;

import java.io.Serializable;
import java.util.List;

public class PrepareDataCadre implements Serializable {

	private static final long serialVersionUID = 1L;
	private String helpneedsid;
	private List<AppHelpCadre> listcadre;
	public String getHelpneedsid() {
		return helpneedsid;
	}
	public void setHelpneedsid(String helpneedsid) {
		this.helpneedsid = helpneedsid;
	}
	public List<AppHelpCadre> getListcadre() {
		return listcadre;
	}
	public void setListcadre(List<AppHelpCadre> listcadre) {
		this.listcadre = listcadre;
	}

}
