package fenviLia.Bean.BasicsBuild;

import java.io.Serializable;
import java.util.List;

/**
 * 上传图片路径: the storage paths of the pictures uploaded for one infrastructure project, sent
 * to the server to be saved with it.
 */
public class UpPicturePath implements Serializable{

	private static final long serialVersionUID = 1L;
	private List<String> picturePath;//图片存储路径
	private String highschid;//项目id
	private String usid;//用户id

	/**
	 * The class has setters only. It is filled before sending and never read back through getters
	 * here.
	 */
	public void setPicturePath(List<String> picturePath) {
		this.picturePath = picturePath;
	}

	public void setHighschid(String highschid) {
		this.highschid = highschid;
	}

	public void setUsid(String usid) {
		this.usid = usid;
	}
}
