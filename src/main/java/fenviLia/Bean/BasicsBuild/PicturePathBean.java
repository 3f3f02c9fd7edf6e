/*
 * Holds one preschool picture row: key, preschool id and stored image path. Every getter turns
 * null or the exact text "null" into "", so none of them returns null. Setters store values
 * unchanged.
 */
package fenviLia.Bean.BasicsBuild;

import java.io.Serializable;

public class PicturePathBean implements Serializable{
	
	/**
	 * 学前教育图片路径
	 */
	private static final long serialVersionUID = 1L;
	private String picid;//主键
	private String preschid;//学前教育id
	private String presurl;//图片存储路径
	
	public String getPicid() {
		return picid != null && !"null".equals(picid) ?picid:"";
	}

	public void setPicid(String picid) {
		this.picid = picid;
	}

	public String getPreschid() {
		return preschid != null && !"null".equals(preschid) ?preschid:"";
	}

	public void setPreschid(String preschid) {
		this.preschid = preschid;
	}

	public String getPresurl() {
		return presurl != null && !"null".equals(presurl) ?presurl:"";
	}

	public void setPresurl(String presurl) {
		this.presurl = presurl;
	}
	
	
}
