/*
 * Serializable holder for one home-page advertising image: the activity id, the advertising item
 * id and the image url. All three are plain strings, and the accessors store and return them with
 * no checks.
 */
package zh.App.Beans;

import java.io.Serializable;

/**
 * 主页广告图片实体类
 */
public class ActivityImgBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private String lcaiid;	//图片对应的活动ID
	private String relationid;	//广告项目ID
	private String imgurl;	//部署图片url路径
	
	public String getLcaiid() {
		return lcaiid;
	}
	public void setLcaiid(String lcaiid) {
		this.lcaiid = lcaiid;
	}
	public String getRelationid() {
		return relationid;
	}
	public void setRelationid(String relationid) {
		this.relationid = relationid;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	
	
}
