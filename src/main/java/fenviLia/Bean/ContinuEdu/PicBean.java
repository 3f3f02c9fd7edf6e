package fenviLia.Bean.ContinuEdu;

import java.io.Serializable;

/**
 * 图片: one stored picture of a record, by its URL.
 */
public class PicBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String url;	//图片地址

	/**
	 * url has only a getter and is assigned nowhere in this class.
	 */
	public String getUrl() {
		return url;
	}
}
