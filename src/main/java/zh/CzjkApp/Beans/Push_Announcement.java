/*
 * Holds an announcement's id and title as two strings, each null until its setter runs, and each
 * stored and returned unchanged.
 */
package zh.CzjkApp.Beans;

import java.io.Serializable;

public class Push_Announcement implements Serializable {

	/**
	 * Must stay the same for previously serialized instances to read back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 标题Id
	 */
	private String externalpropagandaid;

	/**
	 * 标题
	 */
	private String externalpropagandatitle;

	public String getExternalpropagandaid() {
		return externalpropagandaid;
	}

	public void setExternalpropagandaid(String externalpropagandaid) {
		this.externalpropagandaid = externalpropagandaid;
	}

	public String getExternalpropagandatitle() {
		return externalpropagandatitle;
	}

	public void setExternalpropagandatitle(String externalpropagandatitle) {
		this.externalpropagandatitle = externalpropagandatitle;
	}

}
