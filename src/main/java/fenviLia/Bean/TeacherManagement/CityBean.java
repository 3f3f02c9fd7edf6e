package fenviLia.Bean.TeacherManagement;

import java.io.Serializable;

/**
 * Province-level record. cynum is an Integer and may be null, and so may every other field.
 */
public class CityBean implements Serializable {
	/**
	 * Fixed at 1L, so serialized forms read back across field changes.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 省级唯一Id
	 **/
	private String cyid;

	/**
	 * 省级市名称
	 **/
	private String cyname;

	/**
	 * 城市人数
	 **/
	private Integer cynum;

	/**
	 * 用户Id
	 **/
	private String peid;

	/**
	 * 获取：省级唯一Id
	 * 
	 * @return 省级唯一Id
	 */
	public String getCyid() {
		return cyid;
	}

	/**
	 * 设置：省级唯一Id
	 * 
	 * @param cyid
	 *            省级唯一Id
	 */
	public void setCyid(String cyid) {
		this.cyid = cyid;
	}

	/**
	 * 获取：城市名称
	 * 
	 * @return 城市名称
	 */
	public String getCyname() {
		return cyname;
	}

	/**
	 * 设置：城市名称
	 * 
	 * @param cyname
	 *            城市名称
	 */
	public void setCyname(String cyname) {
		this.cyname = cyname;
	}

	/**
	 * 获取：城市人数
	 * 
	 * @return 城市人数
	 */
	public Integer getCynum() {
		return cynum;
	}

	/**
	 * 设置：城市人数
	 * 
	 * @param cynum
	 *            城市人数
	 */
	public void setCynum(Integer cynum) {
		this.cynum = cynum;
	}

	/**
	 * 获取：用户Id
	 * 
	 * @return 用户Id
	 */
	public String getPeid() {
		return peid;
	}

	/**
	 * 设置：用户Id
	 * 
	 * @param peid
	 *            用户Id
	 */
	public void setPeid(String peid) {
		this.peid = peid;
	}

	/**
	 * 默认无参
	 */
	public CityBean() {
	}

	/**
	 * 带参
	 * 
	 * @param cyid(省级唯一Id),
	 *            cyname(省级市名称), cynum(城市人数), peid(用户Id)
	 */
	public CityBean(String cyid, String cyname, Integer cynum, String peid) {
		// No checks are made here. A null cynum stays null and is not turned into 0.
		this.cyid = cyid;
		this.cyname = cyname;
		this.cynum = cynum;
		this.peid = peid;
	}

}
