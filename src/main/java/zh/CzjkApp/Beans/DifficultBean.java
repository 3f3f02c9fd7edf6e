/*
 * Holds one needy-household row as received; every field is text, dates and incomes included, and
 * none is parsed or checked.
 */
package zh.CzjkApp.Beans;

import java.io.Serializable;

/**
 * 困难户实体类: one row of the needy-household archive list.
 */
public class DifficultBean implements Serializable {
	/**
	 * No setters are declared, so this class gives code no way to change a row once filled.
	 */
	private static final long serialVersionUID = 1L;
	private String diffid;		//困难户id
	private String name;		//姓名
	private String sex;		//性别
	private String birthday;	//出生日期
	private String address;		//家庭住址
	private String idCard;		//身份证号
	private String health;		//健康状况
	private String disability;	//残疾类别
	private String healthcare;	//医保状况
	/**
	 * Income values stay strings; any arithmetic on them needs parsing by the caller first.
	 */
	private String mouthincome;	//本人月平均收入
	private String homeincome;	//家庭月人均可支配收入
	/**
	 * Photo address as text, shown as received; empty or null is passed through unchanged.
	 */
	private String tpFile;		//照片地址

	public String getDiffid() {
		return diffid;
	}

	public String getName() {
		return name;
	}

	public String getSex() {
		return sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getAddress() {
		return address;
	}

	public String getIdCard() {
		return idCard;
	}

	public String getHealth() {
		return health;
	}

	public String getDisability() {
		return disability;
	}

	public String getHealthcare() {
		return healthcare;
	}

	public String getMouthincome() {
		return mouthincome;
	}

	public String getHomeincome() {
		return homeincome;
	}

	public String getTpFile() {
		return tpFile;
	}
}
