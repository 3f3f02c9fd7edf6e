package fenviLia.Bean.HomeWork;

/**
 * 作业完成表
 * 
 *
 */
public class AppHongWorkStuBean 
{
			
	private String hwsid;	//学生作业完成情况id	String	Y	主键
	private String bsid;	//学生id	String	Y	
	private String hwid;	//作业id	String	Y	
	/**
	 * Codes are 0 not done, 1 not submitted, 2 submitted; boxed, so an unset record reads null
	 * rather than 0.
	 */
	private Integer hwswcqk;	//作业完成情况：0：未完成 1：未提交 2：已提交	Integer	Y	
	private String hwssm;	//作业完成说明	String	N	
	public String getHwsid() {
		return hwsid;
	}
	public void setHwsid(String hwsid) {
		this.hwsid = hwsid;
	}
	public String getBsid() {
		return bsid;
	}
	public void setBsid(String bsid) {
		this.bsid = bsid;
	}
	public String getHwid() {
		return hwid;
	}
	public void setHwid(String hwid) {
		this.hwid = hwid;
	}
	public Integer getHwswcqk() {
		return hwswcqk;
	}
	public void setHwswcqk(Integer hwswcqk) {
		this.hwswcqk = hwswcqk;
	}
	public String getHwssm() {
		return hwssm;
	}
	public void setHwssm(String hwssm) {
		this.hwssm = hwssm;
	}

	
	

}
