package fenviLia.Bean.HomeWork;

import fenviLia.Bean.StuGradeOnlyNew.FenviLiaSubjectBean;

/**
 * 科目: one subject (stid, stname) of the class picked for a homework; the same entry as the
 * grade screens' FenviLiaSubjectBean.
 */
public class AppSubjectBean extends FenviLiaSubjectBean {
	/**
	 * Has no fields of its own. stid and stname live in FenviLiaSubjectBean.
	 */
	private static final long serialVersionUID = 1L;
}
