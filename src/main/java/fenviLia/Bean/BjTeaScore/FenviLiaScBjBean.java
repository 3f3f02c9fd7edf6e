package fenviLia.Bean.BjTeaScore;

import fenviLia.Bean.ClasswideMeeting.FenviLiaBjBean;

/**
 * 班级: one class (bjid, bjname) in a grade's bjlist of FenviLiaScNjBean.
 */
public class FenviLiaScBjBean extends FenviLiaBjBean {
    /**
     * Adds no fields. Its serialVersionUID is separate from FenviLiaBjBean's.
     */
    private static final long serialVersionUID = 1L;
}
