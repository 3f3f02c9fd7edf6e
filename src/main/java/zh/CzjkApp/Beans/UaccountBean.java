package zh.CzjkApp.Beans;

import java.io.Serializable;

/**
 * 扶贫用户账号实体类: the poverty-relief user returned by the login, with the region the account
 * is bound to, level by level (a level the account is not bound to is empty).
 */
public class UaccountBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String usid;		//用户id
	/**
	 * Ids and names come in pairs per level. An unbound level is empty, so test the id for both
	 * null and empty before showing its name.
	 */
	private String provinceId;	//省id
	private String provinceName;	//省名称
	/**
	 * The levels run from province down to village. Each bound level lies inside the one above it.
	 */
	private String cityId;		//市id
	private String cityName;	//市名称
	private String countyId;	//区县id
	private String countyName;	//区县名称
	private String townId;		//乡镇id
	private String townName;	//乡镇名称
	private String villageId;	//村id
	private String villageName;	//村名称

	public String getUsid() {
		return usid;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCountyId() {
		return countyId;
	}

	public String getCountyName() {
		return countyName;
	}

	public String getTownId() {
		return townId;
	}

	public String getTownName() {
		return townName;
	}

	public String getVillageId() {
		return villageId;
	}

	public String getVillageName() {
		return villageName;
	}
}
