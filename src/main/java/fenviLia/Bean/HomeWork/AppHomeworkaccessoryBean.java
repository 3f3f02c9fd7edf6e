/*
 * Holds four String fields for one attachment record behind getter and setter pairs. It does not
 * implement Serializable, so Java serialization of an AppHongWorkBean works only while its
 * appHomeworkaccessory list is null or empty.
 */
package fenviLia.Bean.HomeWork;

/**
 * 作业完成附件
 * 
 *
 */
public class AppHomeworkaccessoryBean {
	private String hwaid;    //作业完成附件id	String	Y	
	private String hwid;    //作业id	String	Y	
	private String hwaurl;    //作业url链接	String	N	
	private String hwatype;    //作业url文件类型	String	N	
	
	public String getHwaid() {
		return hwaid;
	}
	public void setHwaid(String hwaid) {
		this.hwaid = hwaid;
	}
	public String getHwid() {
		return hwid;
	}
	public void setHwid(String hwid) {
		this.hwid = hwid;
	}
	public String getHwaurl() {
		return hwaurl;
	}
	public void setHwaurl(String hwaurl) {
		this.hwaurl = hwaurl;
	}
	public String getHwatype() {
		return hwatype;
	}
	public void setHwatype(String hwatype) {
		this.hwatype = hwatype;
	}

	
	
	
   
}
