package fenviLia.Bean.ResultAnalysisMg;

import fenviLia.Bean.TeacherAssessStudent.Campus;

/**
 * 校区: one school (csid, csname) of the exam analysis and reward school lists; the same entry as
 * Campus.
 */
public class FenviLiaCampusBean extends Campus {
    /**
     * Adds no fields to Campus. Only the type differs.
     */
    private static final long serialVersionUID = 1L;
}
