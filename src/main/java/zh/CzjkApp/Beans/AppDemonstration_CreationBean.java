package zh.CzjkApp.Beans;

import java.io.Serializable;
import java.util.List;

/**
 * 示范创建实体类: one demonstration project, as listed and shown in detail, and as sent when a
 * new one is added (pictures in fileList, the video as its storage URL).
 */
public class AppDemonstration_CreationBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * dcid and settime have no setter, so a project built here to be added carries neither.
	 */
	private String dcid;		//示范创建id
	private String dcname;		//标题
	private String situation;	//现状
	private String contentStr;	//内容
	private String results;		//成效
	/**
	 * rgid and setusid have setters only. They are sent with a new project and never read back
	 * through this class.
	 */
	private String rgid;		//区域id
	/**
	 * This holds the video's storage URL, not the video itself.
	 */
	private String videourl;	//视频地址
	private String settime;		//设置时间
	private String setusid;		//设置人
	/**
	 * Holds the project's pictures as PrepareDataFile entries. The same list is read for display
	 * and set when adding.
	 */
	private List<PrepareDataFile> fileList;	//图片

	public String getDcid() {
		return dcid;
	}

	public String getDcname() {
		return dcname;
	}

	public void setDcname(String dcname) {
		this.dcname = dcname;
	}

	public String getSituation() {
		return situation;
	}

	public void setSituation(String situation) {
		this.situation = situation;
	}

	public String getContentStr() {
		return contentStr;
	}

	public void setContentStr(String contentStr) {
		this.contentStr = contentStr;
	}

	public String getResults() {
		return results;
	}

	public void setResults(String results) {
		this.results = results;
	}

	public void setRgid(String rgid) {
		this.rgid = rgid;
	}

	public String getVideourl() {
		return videourl;
	}

	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}

	public String getSettime() {
		return settime;
	}

	public void setSetusid(String setusid) {
		this.setusid = setusid;
	}

	public List<PrepareDataFile> getFileList() {
		return fileList;
	}

	public void setFileList(List<PrepareDataFile> fileList) {
		this.fileList = fileList;
	}
}
