package fenviLia.Bean.SchoolRoll;

import fenviLia.Bean.TeacherManagement.CityBean;

/**
 * 省级: one province-level record of AreaAndCity.cityLst; the same record as CityBean.
 */
public class City extends CityBean {
	/**
	 * Adds nothing to CityBean. Per the class comment, these are province-level records.
	 */
	private static final long serialVersionUID = 1L;
}
