package fenviLia.Bean.Sysset;

import java.io.Serializable;

/**
 * 系统设置: the system's title in Chinese and English, shown on the main menu.
 */
public class SyssetBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ssname;		//系统名称
	private String ssenglish;	//系统英文名称

	/**
	 * Both names are read-only here, since no setter exists in this class.
	 */
	public String getSsname() {
		return ssname;
	}

	public String getSsenglish() {
		return ssenglish;
	}
}
