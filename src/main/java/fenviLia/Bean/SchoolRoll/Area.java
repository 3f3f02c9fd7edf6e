package fenviLia.Bean.SchoolRoll;

import fenviLia.Bean.TeacherManagement.AreaBean;

/**
 * 地级市: one city-level area of AreaAndCity.areaLst; the same record as AreaBean.
 */
public class Area extends AreaBean {
	/**
	 * Adds nothing of its own. Every area field comes from AreaBean.
	 */
	private static final long serialVersionUID = 1L;
}
