/*
 * Pairs a name with a list of FenviLiaSchoolCalendarbean entries, one level below the
 * FenviLiaSccyear list that holds these objects.
 */
package fenviLia.Bean.Index;

import java.io.Serializable;
import java.util.List;

/**
 * 校历Bean 1
 * 
 *
 */

public class FenviLiaShtname implements Serializable
{

	private static final long serialVersionUID = 1L;
	/**
	 * Upper-case field names, one matching a class name. The bare names in the setters and
	 * constructor assign these fields, and the getters expose them as getShtname and
	 * getFenviLiaSchoolCalendarbean.
	 */
	private String Shtname;
	private List<FenviLiaSchoolCalendarbean> FenviLiaSchoolCalendarbean;
	public String getShtname() {
		return Shtname;
	}
	public void setShtname(String shtname) {
		Shtname = shtname;
	}
	public List<FenviLiaSchoolCalendarbean> getFenviLiaSchoolCalendarbean() {
		return FenviLiaSchoolCalendarbean;
	}
	public void setFenviLiaSchoolCalendarbean(
			List<FenviLiaSchoolCalendarbean> fenviLiaSchoolCalendarbean) {
		FenviLiaSchoolCalendarbean = fenviLiaSchoolCalendarbean;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public FenviLiaShtname(String shtname,
			List<FenviLiaSchoolCalendarbean> fenviLiaSchoolCalendarbean) {
		super();
		Shtname = shtname;
		FenviLiaSchoolCalendarbean = fenviLiaSchoolCalendarbean;
	}
	public FenviLiaShtname() {
		super();
	}
	
}
