package fenviLia.Bean.TeacherManagement;

import java.io.Serializable;

/**
 * Id and name pair whose getters never return null.
 */
public class CommonNumberBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	/** @return id */
	public String getId() {
		// A null id is returned as "", so callers can compare or concatenate without a null check.
		return id != null && !"".equals(id) ? id : "";
	}

	/** @param id 要设置的 id */
	public void setId(String id) {
		this.id = id;
	}

	/** @return name */
	public String getName() {
		// A null name is returned as "", matching getId.
		return name != null && !"".equals(name) ? name : "";
	}

	/** @param name 要设置的 name */
	public void setName(String name) {
		this.name = name;
	}

}
