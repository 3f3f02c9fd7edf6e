/*
 * Carries one helped person's record as plain strings: help id, name, sex, ID card number,
 * address, poolcause, photo, help needs and diffid. Each setter stores its argument unchanged and
 * each getter returns it, so a field read before it is set is null. Nothing here checks format or
 * emptiness.
 */
package zh.CzjkApp.Beans;

import java.io.Serializable;

/**
 * 帮扶人员bean
 * 
 */
public class PrepareDataHelpDifficultBean implements Serializable {

	/**
	 * Kept fixed so that instances serialized earlier still deserialize; changing it makes reading
	 * those streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 人员帮助Id
	 */
	private String helpid;

	/**
	 * 困难人员名称
	 */
	private String name;

	/**
	 * 性别
	 */
	private String sex;

	/**
	 * 困难人员身份证号
	 */
	private String idcard;

	/**
	 * 困难人员地址
	 */
	private String address;

	/**
	 * 低保原因
	 */
	private String poolcause;

	/**
	 * 帮扶照片
	 */

	private String tpfile;

	/**
	 * The helpneeds field is declared further down, which Java allows, since field order does not
	 * limit use inside methods.
	 */
	public String getHelpneeds() {
		return helpneeds;
	}

	public void setHelpneeds(String helpneeds) {
		this.helpneeds = helpneeds;
	}

	public String getTpfile() {
		return tpfile;
	}

	public void setTpfile(String tpfile) {
		this.tpfile = tpfile;
	}

	/**
	 * 帮扶需求
	 */
	private String helpneeds;

	/**
	 * 贫困人员id
	 */
	private String diffid;

	public String getDiffid() {
		return diffid;
	}

	public void setDiffid(String diffid) {
		this.diffid = diffid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getPoolcause() {
		return poolcause;
	}

	public void setPoolcause(String poolcause) {
		this.poolcause = poolcause;
	}

	public String getHelpid() {
		return helpid;
	}

	public void setHelpid(String helpid) {
		this.helpid = helpid;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
