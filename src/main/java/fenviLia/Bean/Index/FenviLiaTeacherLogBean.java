/*
 * Holds one log entry's String fields, two List<String> fields and an untyped contentBlob, all
 * behind getter and setter pairs with no further logic. It is built either empty or through a
 * twelve-argument constructor that fills every field except contentBlob.
 */
package fenviLia.Bean.Index;

import java.io.Serializable;
import java.util.List;

public class FenviLiaTeacherLogBean implements Serializable{


	private static final long serialVersionUID = 1L;
	/**
	 * Typed Object, separate from the String content field, and set by neither constructor, so it
	 * stays null until setContentBlob runs. Java serialization of the bean requires the object
	 * stored here to be Serializable; otherwise it throws NotSerializableException.
	 */
	private Object contentBlob; //文章内容
	private String tdid;  // 教学日志id	String	Y		
	private String tcid;  // 老师id	String	Y		
	private String title;  // 教学日志标题	String	Y		
	private String time;  // 教学日志时间	String	Y		
	private String weather;  // 天气	String			
	private String content;  // 文章内容	String	Y		
	private String tdsettime;  // 提交时间	String	Y		
	private String tdpid;  // 老师附件id	String	Y		
	/**
	 * Both lists are kept and returned by reference and start null. Nothing checks them against
	 * each other, for example for equal length.
	 */
	private List<String> tdpurl;  // 文章内包含的图片和	视频	List<String>	N		
	private List<String> tdpms;  // 文章内包含的图片和	视频	List<String>	N		
	private String tsrc;  // 老师文章预览图	String	N		
	private String tcname;  // 老师姓名	String	Y		

	public Object getContentBlob() {
		return contentBlob;
	}
	public void setContentBlob(Object contentBlob) {
		this.contentBlob = contentBlob;
	}
	public String getTdid() {
		return tdid;
	}
	public void setTdid(String tdid) {
		this.tdid = tdid;
	}
	public String getTcid() {
		return tcid;
	}
	public void setTcid(String tcid) {
		this.tcid = tcid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getWeather() {
		return weather;
	}
	public void setWeather(String weather) {
		this.weather = weather;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getTdsettime() {
		return tdsettime;
	}
	public void setTdsettime(String tdsettime) {
		this.tdsettime = tdsettime;
	}
	public String getTdpid() {
		return tdpid;
	}
	public void setTdpid(String tdpid) {
		this.tdpid = tdpid;
	}
	public List<String> getTdpurl() {
		return tdpurl;
	}
	public void setTdpurl(List<String> tdpurl) {
		this.tdpurl = tdpurl;
	}
	public List<String> getTdpms() {
		return tdpms;
	}
	public void setTdpms(List<String> tdpms) {
		this.tdpms = tdpms;
	}
	public String getTsrc() {
		return tsrc;
	}
	public void setTsrc(String tsrc) {
		this.tsrc = tsrc;
	}
	public String getTcname() {
		return tcname;
	}
	public void setTcname(String tcname) {
		this.tcname = tcname;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Ten of the twelve parameters are Strings, and tdpurl and tdpms are adjacent Lists, so
	 * swapped arguments compile without complaint. contentBlob has no parameter and stays null.
	 */
	public FenviLiaTeacherLogBean(String tdid, String tcid, String title,
			String time, String weather, String content, String tdsettime,
			String tdpid, List<String> tdpurl, List<String> tdpms, String tsrc, String tcname) {
		super();
		this.tdid = tdid;
		this.tcid = tcid;
		this.title = title;
		this.time = time;
		this.weather = weather;
		this.content = content;
		this.tdsettime = tdsettime;
		this.tdpid = tdpid;
		this.tdpurl = tdpurl;
		this.tdpms = tdpms;
		this.tsrc = tsrc;
		this.tcname = tcname;
	}
	public FenviLiaTeacherLogBean() {
		super();
	}





}
