package fenviLia.Bean.TeacherManagement;

import java.io.Serializable;

/**
 * City-level area record. cyid holds the province Id, the same kind of value as CityBean.cyid. All
 * fields are plain strings with no validation.
 */
public class AreaBean implements Serializable {
	/**
	 * Kept fixed at 1L, so serialized forms still read back after fields are added or removed.
	 * Missing fields come back as null.
	 */
	private static final long serialVersionUID = 1L;
	/** 地级市唯一Id **/
	private String aaid;

	/** 地级市市名 **/
	private String aaname;

	/** 地级市的行政区号 **/
	private String aaxzqh;

	/** 人数 **/
	private String aanum;

	/** 所在省级Id **/
	private String cyid;

	/**
	 * 获取：地级市唯一Id
	 * 
	 * @return
	 */
	public String getAaid() {
		return aaid;
	}

	/**
	 * 设置：地级市唯一Id
	 * 
	 * @param aaid
	 */
	public void setAaid(String aaid) {
		this.aaid = aaid;
	}

	/**
	 * 获取：地级市市名
	 * 
	 * @return
	 */
	public String getAaname() {
		return aaname;
	}

	/**
	 * 设置：地级市市名
	 * 
	 * @param aaname
	 */
	public void setAaname(String aaname) {
		this.aaname = aaname;
	}

	/**
	 * 获取：地级市的行政区号
	 * 
	 * @return
	 */
	public String getAaxzqh() {
		return aaxzqh;
	}

	/**
	 * 设置：地级市的行政区号
	 * 
	 * @param aaxzqh
	 */
	public void setAaxzqh(String aaxzqh) {
		this.aaxzqh = aaxzqh;
	}

	/**
	 * 获取：人数
	 * 
	 * @return
	 */
	public String getAanum() {
		return aanum;
	}

	/**
	 * 设置：人数
	 * 
	 * @param aanum
	 */
	public void setAanum(String aanum) {
		this.aanum = aanum;
	}
	
	/**
	 * 获取所在省级Id
	 * 
	 * @return
	 */
	public String getCyid() {
		return cyid;
	}

	/**
	 * 设置所在省级Id
	 * 
	 * @param cyid
	 */
	public void setCyid(String cyid) {
		this.cyid = cyid;
	}

	/**
	 * 地级市信息类
	 */
	public AreaBean() {
		
	}
	/**
	 * 地级市信息类
	 * 
	 * @param aaid(地级市Id)
	 *            ,aaname(地级市市名), aaxzqh(地级市的行政区号), aanum(人数), cyid(所在省级Id)
	 */
	public AreaBean(String aaid, String aaname, String aaxzqh, String aanum, String cyid) {
		// Values are stored as given. Any of them may be null, and aanum is a String, not a
		// number.
		this.aaid = aaid;
		this.aaname = aaname;
		this.aaxzqh = aaxzqh;
		this.aanum = aanum;
		this.cyid = cyid;
	}
	
}
