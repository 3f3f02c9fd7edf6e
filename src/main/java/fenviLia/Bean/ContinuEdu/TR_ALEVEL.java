package fenviLia.Bean.ContinuEdu;

import java.io.Serializable;

/**
 * 级别/类别: one option (id and name) of the level and type lists in the demonstration
 * teaching, research topic and teaching activity forms.
 */
public class TR_ALEVEL implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long lid;	//级别id
	private String lname;	//级别名称

	/**
	 * lid is a boxed Long, so it can be null, and unboxing a null throws.
	 */
	public Long getLid() {
		return lid;
	}

	public String getLname() {
		return lname;
	}
}
