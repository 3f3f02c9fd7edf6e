package fenviLia.Bean.ContinuEdu;

import java.io.Serializable;

/**
 * 培训类型: one option (id and name) of the training archive's type list.
 */
public class Training_type implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long tt_id;	//培训类型id
	private String tt_name;	//培训类型名称

	/**
	 * tt_id is a boxed Long and may be null. Compare it with equals, not ==.
	 */
	public Long getTt_id() {
		return tt_id;
	}

	public String getTt_name() {
		return tt_name;
	}
}
