package zh.CzjkApp.Beans;

import java.io.Serializable;

/**
 * 帮扶记录图片实体类: one picture of a help record, by its URL.
 */
public class PrepareDataHelpImage implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * This stores only the picture's URL. The class holds no image bytes.
	 */
	private String imageurl;	//图片地址

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
}
