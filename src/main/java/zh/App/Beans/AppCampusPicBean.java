/*
 * Serializable holder for one school picture: its own id, the id of the school it belongs to, the
 * image path and the upload time.
 */
package zh.App.Beans;

import java.io.Serializable;

/**
 * 学校（所）图片实体类
 */
public class AppCampusPicBean implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private Long cpid;	//学校单位图片ID	
	/**
	 * Same name and type as AppCampusBean.csid.
	 */
	private Long csid;	//学校ID
	private String cpurl;	//图片路径
	private String cptime;	//上传时间
	
	public Long getCpid() {
		return cpid;
	}
	public void setCpid(Long cpid) {
		this.cpid = cpid;
	}
	public Long getCsid() {
		return csid;
	}
	public void setCsid(Long csid) {
		this.csid = csid;
	}
	public String getCpurl() {
		return cpurl;
	}
	public void setCpurl(String cpurl) {
		this.cpurl = cpurl;
	}
	public String getCptime() {
		return cptime;
	}
	public void setCptime(String cptime) {
		this.cptime = cptime;
	}
	/**
	 * Stores all four fields as passed, while the no-argument form leaves them null.
	 */
	public AppCampusPicBean(Long cpid, Long csid, String cpurl, String cptime) {
		super();
		this.cpid = cpid;
		this.csid = csid;
		this.cpurl = cpurl;
		this.cptime = cptime;
	}
	public AppCampusPicBean() {
		super();
	}
	
	
	
}
