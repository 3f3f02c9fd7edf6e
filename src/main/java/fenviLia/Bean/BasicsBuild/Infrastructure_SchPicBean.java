/*
 * Holds one school picture row: its own key, the iesid it belongs to, and the stored image path.
 * Getters return fields unchanged, so an unset field reads as null. The three-argument constructor
 * fills all fields at once; the empty one leaves them null for setters.
 */
package fenviLia.Bean.BasicsBuild;

import java.io.Serializable;

public class Infrastructure_SchPicBean implements Serializable{

	/**
	 * 学校图片详情
	 */
	private static final long serialVersionUID = 1L;	
	private String iespid;//主键
	private String iesid;//id
	private String iespurl;//学校图片路径
		
	public Infrastructure_SchPicBean() {}
	public Infrastructure_SchPicBean(String iespid, String iesid, String iespurl) {
		this.iespid = iespid;
		this.iesid = iesid;
		this.iespurl = iespurl;
	}
	public String getIespid() {
		return iespid;
	}

	public void setIespid(String iespid) {
		this.iespid = iespid;
	}
	public String getIesid() {
		return iesid;
	}
	public void setIesid(String iesid) {
		this.iesid = iesid;
	}
	public String getIespurl() {
		return iespurl;
	}
	public void setIespurl(String iespurl) {
		this.iespurl = iespurl;
	}	
	
}
