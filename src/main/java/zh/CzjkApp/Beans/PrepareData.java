package zh.CzjkApp.Beans;

import java.io.Serializable;

/**
 * 字典项实体类: one option of a selectable field (health, nation, poverty cause ...), a code and
 * its display name.
 */
public class PrepareData implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * aaa102 is the code, the only field with a setter. aaa103 is the name shown and is only read.
	 */
	private String aaa102;	//代码
	private String aaa103;	//名称

	public String getAaa102() {
		return aaa102;
	}

	public void setAaa102(String aaa102) {
		this.aaa102 = aaa102;
	}

	public String getAaa103() {
		return aaa103;
	}
}
