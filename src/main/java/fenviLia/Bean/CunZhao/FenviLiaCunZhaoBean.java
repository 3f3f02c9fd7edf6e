/*
 * Holds one request record whose fields are read and written only through getter and setter pairs.
 * No constructor is declared, so Java supplies a no-argument one and the field initializers set
 * the starting state. Nothing here validates, links or converts the values between fields.
 */
package fenviLia.Bean.CunZhao;

import java.io.Serializable;

public class FenviLiaCunZhaoBean implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Most String fields start as "" rather than null, so a fresh bean reads back empty text for
	 * them.
	 */
	private String czid = "";  			   // 存照id	String	Y		
	private String czurl = "";			   // 存照照片链接	String	N		
	private String czdid= "";			   // 请求人ID	String	Y		
	private String czdname = "";
	private String czdorder = "";
	private String czcid= "";			   // 接收人ID	String	Y		
	/**
	 * Unlike the other String fields it has no initializer, so it stays null until setCzcname
	 * runs.
	 */
	private String czcname;		       //接收人姓名     String	Y	
	private String czcorder = "";		       //接收人职位     String	Y	
	private String usid= "";			   // 学生id	String	Y		
	/**
	 * Starts at 1. The setter accepts any Integer, including null or values outside the commented
	 * set, with no range check.
	 */
	private Integer czstate = 1;		       //0：不显示 1：未审批  2：未通过  3：已通过  String	Y	
	private String czaudit= "";		       //审批信息	String	Y		
	private String cztime= "";		   // 请求时间	String	Y		
	private String czsettime= "";		   // 最后修改时间	String	Y		

	
	public String getCzid() {
		return czid;
	}
	public void setCzid(String czid) {
		this.czid = czid;
	}
	public String getCzurl() {
		return czurl;
	}
	public void setCzurl(String czurl) {
		this.czurl = czurl;
	}
	public String getCzdid() {
		return czdid;
	}
	public void setCzdid(String czdid) {
		this.czdid = czdid;
	}
	public String getCzcid() {
		return czcid;
	}
	public void setCzcid(String czcid) {
		this.czcid = czcid;
	}
	public String getUsid() {
		return usid;
	}
	public void setUsid(String usid) {
		this.usid = usid;
	}
	public Integer getCzstate() {
		return czstate;
	}
	public void setCzstate(Integer czstate) {
		this.czstate = czstate;
	}
	public String getCzaudit() {
		return czaudit;
	}
	public void setCzaudit(String czaudit) {
		this.czaudit = czaudit;
	}
	public String getCztime() {
		return cztime;
	}
	public void setCztime(String cztime) {
		this.cztime = cztime;
	}
	public String getCzsettime() {
		return czsettime;
	}
	public void setCzsettime(String czsettime) {
		this.czsettime = czsettime;
	}
	public String getCzdname() {
		return czdname;
	}
	public void setCzdname(String czdname) {
		this.czdname = czdname;
	}
	public String getCzdorder() {
		return czdorder;
	}
	public void setCzdorder(String czdorder) {
		this.czdorder = czdorder;
	}
	public String getCzcname() {
		return czcname;
	}
	public void setCzcname(String czcname) {
		this.czcname = czcname;
	}
	public String getCzcorder() {
		return czcorder;
	}
	public void setCzcorder(String czcorder) {
		this.czcorder = czcorder;
	}


	

}
