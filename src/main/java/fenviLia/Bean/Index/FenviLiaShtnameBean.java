/*
 * Pairs a name with a list of FenviLiaSchoolCalendarbean entries. FenviLiaSccyearBean holds these
 * objects in its appqcshtname list, so this class forms one level of that nesting.
 */
package fenviLia.Bean.Index;

import java.io.Serializable;
import java.util.List;

/**
 * 校历Bean 1
 * 
 *
 */

public class FenviLiaShtnameBean implements Serializable
{
    /**
     * Same shape as FenviLiaShtname but with lower-case field names, so accessor names differ, such
     * as getAppqcschoolCalendarbean.
     */
    private static final long serialVersionUID = 1L;

    private String shtname;

    /**
     * The list reference is stored and returned as given, with no copy. The no-argument
     * constructor leaves it and shtname null, so readers must handle null.
     */
    private List<FenviLiaSchoolCalendarbean> appqcschoolCalendarbean;

    public String getShtname()
    {
        return shtname;
    }

    public void setShtname(String shtname)
    {
        this.shtname = shtname;
    }

    public List<FenviLiaSchoolCalendarbean> getAppqcschoolCalendarbean()
    {
        return appqcschoolCalendarbean;
    }

    public void setAppqcschoolCalendarbean(List<FenviLiaSchoolCalendarbean> appqcschoolCalendarbean)
    {
        this.appqcschoolCalendarbean = appqcschoolCalendarbean;
    }

    public FenviLiaShtnameBean() {
        super();
    }

    /**
     * Arguments follow field order; unlike the no-argument form, this constructor fills both
     * fields at once.
     */
    public FenviLiaShtnameBean(String shtname, List<FenviLiaSchoolCalendarbean> appqcschoolCalendarbean)
    {
        super();
        this.shtname = shtname;
        this.appqcschoolCalendarbean = appqcschoolCalendarbean;
    }

}
