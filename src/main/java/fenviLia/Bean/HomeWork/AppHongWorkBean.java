/*
 * Describes one assignment record in a serializable holder. Most ids are Long, but hwid is a
 * String and hwndid an Integer, and the text fields stay String. It nests a list of
 * AppHomeworkaccessoryBean records. Only the implicit no-argument constructor exists, so every
 * field starts null and is filled through setters.
 */
package fenviLia.Bean.HomeWork;

import java.io.Serializable;
import java.util.List;

public class AppHongWorkBean implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String            hwid;               //作业id	String	Y	
    /**
     * Long, while hwid is a String and hwndid an Integer, so callers must match each id's own type
     * when setting it.
     */
    private Long           bjid;               //班级id	Long	Y	
    private String           hwdate;               //布置时间	String	Y	
    private Long           stid;               //科目id	Long	Y
    /**
     * Has no inline comment of its own. It is set and read only through setStname and getStname,
     * independently of stid.
     */
    private String         stname; 
    private Long           tcid;               //老师id	Long	Y	
    private String         hwsettime;               //作业截止时间	String	Y	
    private String         hwcon;               //作业内容	String	Y	
    private String         hwnd;               //作业能力标签	String	N	
    /**
     * Stored and returned as the same list reference. Java serialization of this bean throws
     * NotSerializableException if the list holds any element, because AppHomeworkaccessoryBean
     * does not implement Serializable.
     */
    private List<AppHomeworkaccessoryBean> appHomeworkaccessory;           //作业完成附件
    private String tcname;            
    private Long njid;				   // 年级	Long	Y		
    /**
     * Integer, unlike the Long ids above, so values beyond Integer range cannot be held here.
     */
    private Integer hwndid;				   // 能力标签ID	bigint	Y		

	
	
  
	public Integer getHwndid() {
		return hwndid;
	}

	public void setHwndid(Integer hwndid) {
		this.hwndid = hwndid;
	}

	public String getHwid() {
		return hwid;
	}

	public void setHwid(String hwid) {
		this.hwid = hwid;
	}

	public Long getBjid() {
		return bjid;
	}

	public void setBjid(Long bjid) {
		this.bjid = bjid;
	}

	public String getHwdate() {
		return hwdate;
	}

	public void setHwdate(String hwdate) {
		this.hwdate = hwdate;
	}

	public Long getStid() {
		return stid;
	}

	public void setStid(Long stid) {
		this.stid = stid;
	}

	

	public Long getTcid() {
		return tcid;
	}

	public void setTcid(Long tcid) {
		this.tcid = tcid;
	}

	public String getHwsettime() {
		return hwsettime;
	}

	public void setHwsettime(String hwsettime) {
		this.hwsettime = hwsettime;
	}

	public String getHwcon() {
		return hwcon;
	}

	public void setHwcon(String hwcon) {
		this.hwcon = hwcon;
	}

	public String getHwnd() {
		return hwnd;
	}

	public void setHwnd(String hwnd) {
		this.hwnd = hwnd;
	}

	public String getTcname() {
		return tcname;
	}

	public void setTcname(String tcname) {
		this.tcname = tcname;
	}
	
	

	public String getStname() {
		return stname;
	}

	public void setStname(String stname) {
		this.stname = stname;
	}

	
	

	public List<AppHomeworkaccessoryBean> getAppHomeworkaccessory() {
		return appHomeworkaccessory;
	}

	public void setAppHomeworkaccessory(
			List<AppHomeworkaccessoryBean> appHomeworkaccessory) {
		this.appHomeworkaccessory = appHomeworkaccessory;
	}
	
	

	public Long getNjid() {
		return njid;
	}

	public void setNjid(Long njid) {
		this.njid = njid;
	}

	

}
