/*
 * Holds one record as a flat set of String properties, each read and written only through its own
 * getter and setter, with no validation, conversion or defaults, so every property starts as null
 * until set. Dates, amounts, areas and the 1/0 flags described in the field comments are all kept
 * as text, and any parsing or checking falls to the caller. Several properties come in pairs, such
 * as marriage and marriageName or houseKind and houseKindName; no method here links the two, so
 * setting one leaves the other unchanged. PrepareDataDifficultInfo creates an empty instance of
 * this class on demand when none has been set.
 */
package zh.CzjkApp.Beans;

import java.io.Serializable;

public class DetailDifficultBean implements Serializable {

	/**
	 * Fixed at 1, so Java serialization keeps reading older serialized forms after fields are
	 * added or removed: a field missing from the stream is left null and an extra one in the
	 * stream is ignored, while changing a field's type makes deserialization fail.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * special, specialstr and specialcategory are three independent strings, as are specialcare
	 * and specialCareName further down; none is computed from another.
	 */
	private String special;
	
	private String specialstr;
	
	private String specialcategory;
	
	/**
	 * culture and culturestr are set separately; updating culture does not refresh culturestr.
	 */
	private String culture;
	
	private String culturestr;
	
	/**
	 * healthCarestr has no link to the healthCare property declared further down; each keeps
	 * whatever its own setter was last given.
	 */
	private String healthCarestr;
	
	/**
	 * insuredtypestr and insuredtype are independent strings, kept in step only by whoever sets
	 * them.
	 */
	private String insuredtypestr;
		
	private String insuredtype;
	
	/**
	 * settime is stored as plain text, so its format is whatever the caller supplies; no date
	 * parsing happens in this class.
	 */
	private String settime;
	
	/**
	 * Because the name begins with set, its accessors read getSetusid and setSetusid, while the
	 * property name seen through JavaBeans reflection stays setusid.
	 */
	private String setusid;
	
	private String mainer;
	
	/**
	 * ifValied is a String rather than a boolean, so any value, including null, is accepted; the
	 * class puts no range on it.
	 */
	private String ifValied;
	
	/**
	 * diffid also appears on HelpActionBean and HelpCadreDifficultBean; those are separate fields
	 * and nothing here copies a value between them.
	 */
	private String diffid;
	
	private String specialcare;
	
	private String specialCareName;
	
	private String workKind;
	/**
	 * 工作单位
	 */
	private String workPlace;
	
	private String workTime;
	
	/**
	 * companystatus, like workKind, workPlace and workTime above it, is free text with no check on
	 * content.
	 */
	private String companystatus;
	
	/**
	 * isCareId and isCareName are set independently, and isCareCause and iscaremoney are neither
	 * cleared nor checked when isCareId changes.
	 */
	private String isCareId;
	
	private String isCareName;
	
	private String isCareCause;
	
	/**
	 * iscaremoney holds an amount as text, so ordering values as Strings is not numeric: "100"
	 * sorts before "20" because '1' comes before '2'.
	 */
	private String iscaremoney;
	
	private String lowCare;
	
	private String otherCalls;
	
	/**
	 * mobilePhone and otherCalls accept any text; no format or length rule is applied.
	 */
	private String mobilePhone;
	/**
	 * 户主
	 */
	private String houseHolder;
	
	/**
	 * marriage and marriageName form one of several pairs kept separately; the same holds for
	 * nations, political, health and disability with their Name fields.
	 */
	private String marriage;
	
	private String marriageName;
	
	private String name;
	
	/**
	 * sex has no documented coding in this class, unlike the four member sex fields below, whose
	 * comments give 1 and 0 as the codes.
	 */
	private String sex;
	
	/**
	 * idCard and birthday are stored separately; birthday is not derived from idCard, so a
	 * mismatch between them goes unnoticed here.
	 */
	private String idCard;
	
	private String birthday;
	
	private String nations;
	
	private String nationsName;
	/**
	 * 政治面貌
	 */
	private String political;
	
	private String politicalName;
	/**
	 * 健康状况
	 */
	private String health;
	
	private String healthName;
	/**
	 * 残疾情况
	 */
	private String disability;
	
	private String disabilityName;
	/**
	 * 家庭住址
	 */
	private String address;
	
	private String addressname;
	/**
	 * 收入情况
	 */
	private String mouthinCome;
	/**
	 * 年
	 */
	private String homeinCome;
	/**
	 * 照片地址
	 */
	private String tpfile;
	
	
	/**
	 * 地区代码
	 */
	private String rgid;
	/**
	 * 地区名称全称
	 */
	private String rgFullName;

	/**
	 * 医疗情况
	 */
	private String healthCare;
	/**
	 * 老人
	 */
	private String olders;
	/**
	 * 残疾人
	 */
	private String disablers;
	/**
	 * 大病者
	 */
	private String diseasers;
	/**
	 * 在校生
	 */
	private String schoolChilds;
	
	/**
	 * 0就业
	 */
	private String zerojob;
	
	/**
	 * zeroJobName sits beside zerojob, as selfSaveName sits beside selfsave and onlyChildName
	 * beside onlyChildId; each pair is filled by two separate setter calls.
	 */
	private String zeroJobName;
	/**
	 * 自己保险
	 */
	private String selfsave;
	
	private String selfSaveName;
	/**
	 * 独生子女
	 */
	private String onlyChildId;
	
	private String onlyChildName;
	/**
	 * 老人性别 1男0女
	 */
	private String oldersex;
	/**
	 * 残疾人性别 1男0女
	 */
	private String disablerSex;
	/**
	 * 大病者性别 1男0女
	 */
	private String diseaserSex;
	/**
	 * 在校生性别 1男0女
	 */
	private String schoolChildSex;
	/**
	 * 脱贫成员 1是0否
	 */
	private String zerojobex;
	/**
	 * 脱贫成员 1是0否
	 */
	private String selfsaveex;
	/**
	 * 脱贫成员 1是0否
	 */
	private String onlychildex;
	/**
	 * 住房面积m2
	 */
	private String houseSpace;
	/**
	 * 房屋类型
	 */
	private String houseKind;
	/**
	 * 房屋类型
	 */
	private String houseKindName;
	/**
	 * 房屋性质
	 */
	private String houseProperty;
	/**
	 * 房屋性质
	 */
	private String housePropertyName;

	/**
	 * Returns the stored reference as is, or null if setSpecial was never called; the same holds
	 * for every getter in this class.
	 */
	public String getSpecial() {
		return special;
	}

	/**
	 * Like every setter here, stores the argument without trimming or checking, and null is
	 * accepted.
	 */
	public void setSpecial(String special) {
		this.special = special;
	}

	
	public String getSpecialstr() {
		return specialstr;
	}

	public void setSpecialstr(String specialstr) {
		this.specialstr = specialstr;
	}

	public String getSpecialcategory() {
		return specialcategory;
	}

	public void setSpecialcategory(String specialcategory) {
		this.specialcategory = specialcategory;
	}

	public String getCulture() {
		return culture;
	}

	public void setCulture(String culture) {
		this.culture = culture;
	}

		public String getCulturestr() {
		return culturestr;
	}

	public void setCulturestr(String culturestr) {
		this.culturestr = culturestr;
	}

	public String getHealthCarestr() {
		return healthCarestr;
	}

	public void setHealthCarestr(String healthCarestr) {
		this.healthCarestr = healthCarestr;
	}

	public String getInsuredtypestr() {
		return insuredtypestr;
	}

	public void setInsuredtypestr(String insuredtypestr) {
		this.insuredtypestr = insuredtypestr;
	}

	public String getInsuredtype() {
		return insuredtype;
	}

	public void setInsuredtype(String insuredtype) {
		this.insuredtype = insuredtype;
	}

	public String getSettime() {
		return settime;
	}

	public void setSettime(String settime) {
		this.settime = settime;
	}

	public String getSetusid() {
		return setusid;
	}

	public void setSetusid(String setusid) {
		this.setusid = setusid;
	}

	public String getMainer() {
		return mainer;
	}

	public void setMainer(String mainer) {
		this.mainer = mainer;
	}

	public String getIfValied() {
		return ifValied;
	}

	public void setIfValied(String ifValied) {
		this.ifValied = ifValied;
	}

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

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getNations() {
		return nations;
	}

	public void setNations(String nations) {
		this.nations = nations;
	}

	public String getNationsName() {
		return nationsName;
	}

	public void setNationsName(String nationsName) {
		this.nationsName = nationsName;
	}

	public String getPolitical() {
		return political;
	}

	public void setPolitical(String political) {
		this.political = political;
	}

	public String getPoliticalName() {
		return politicalName;
	}

	public void setPoliticalName(String politicalName) {
		this.politicalName = politicalName;
	}

	public String getHealth() {
		return health;
	}

	public void setHealth(String health) {
		this.health = health;
	}

	public String getHealthName() {
		return healthName;
	}

	public void setHealthName(String healthName) {
		this.healthName = healthName;
	}

	public String getDisability() {
		return disability;
	}

	public void setDisability(String disability) {
		this.disability = disability;
	}

	public String getDisabilityName() {
		return disabilityName;
	}

	public void setDisabilityName(String disabilityName) {
		this.disabilityName = disabilityName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddressname() {
		return addressname;
	}

	public void setAddressname(String addressname) {
		this.addressname = addressname;
	}

	/**
	 * homeinCome is not computed from mouthinCome or the other way round; each is set on its own.
	 */
	public String getMouthinCome() {
		return mouthinCome;
	}

	public void setMouthinCome(String mouthinCome) {
		this.mouthinCome = mouthinCome;
	}

	public String getHomeinCome() {
		return homeinCome;
	}

	public void setHomeinCome(String homeinCome) {
		this.homeinCome = homeinCome;
	}

	/**
	 * healthCare is separate from healthCarestr; reading one says nothing about the other.
	 */
	public String getHealthCare() {
		return healthCare;
	}

	public void setHealthCare(String healthCare) {
		this.healthCare = healthCare;
	}

	public String getMarriage() {
		return marriage;
	}

	public void setMarriage(String marriage) {
		this.marriage = marriage;
	}

	public String getMarriageName() {
		return marriageName;
	}

	public void setMarriageName(String marriageName) {
		this.marriageName = marriageName;
	}

	public String getHouseHolder() {
		return houseHolder;
	}

	public void setHouseHolder(String houseHolder) {
		this.houseHolder = houseHolder;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getOtherCalls() {
		return otherCalls;
	}

	public void setOtherCalls(String otherCalls) {
		this.otherCalls = otherCalls;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	public String getWorkPlace() {
		return workPlace;
	}

	public void setWorkPlace(String workPlace) {
		this.workPlace = workPlace;
	}

	public String getWorkKind() {
		return workKind;
	}

	public void setWorkKind(String workKind) {
		this.workKind = workKind;
	}

	public String getCompanystatus() {
		return companystatus;
	}

	public void setCompanystatus(String companystatus) {
		this.companystatus = companystatus;
	}

	public String getIsCareId() {
		return isCareId;
	}

	public void setIsCareId(String isCareId) {
		this.isCareId = isCareId;
	}

	public String getIsCareName() {
		return isCareName;
	}

	public void setIsCareName(String isCareName) {
		this.isCareName = isCareName;
	}

	public String getIsCareCause() {
		return isCareCause;
	}

	public void setIsCareCause(String isCareCause) {
		this.isCareCause = isCareCause;
	}

	public String getIscaremoney() {
		return iscaremoney;
	}

	public void setIscaremoney(String iscaremoney) {
		this.iscaremoney = iscaremoney;
	}

	public String getLowCare() {
		return lowCare;
	}

	public void setLowCare(String lowCare) {
		this.lowCare = lowCare;
	}

	public String getSpecialcare() {
		return specialcare;
	}

	public void setSpecialcare(String specialcare) {
		this.specialcare = specialcare;
	}

	public String getSpecialCareName() {
		return specialCareName;
	}

	public void setSpecialCareName(String specialCareName) {
		this.specialCareName = specialCareName;
	}

	/**
	 * houseSpace is text, so an area such as "85.5" must be parsed by the caller, and a
	 * non-numeric value is stored without complaint.
	 */
	public String getHouseSpace() {
		return houseSpace;
	}

	public void setHouseSpace(String houseSpace) {
		this.houseSpace = houseSpace;
	}

	public String getHouseKind() {
		return houseKind;
	}

	public void setHouseKind(String houseKind) {
		this.houseKind = houseKind;
	}

	public String getHouseKindName() {
		return houseKindName;
	}

	public void setHouseKindName(String houseKindName) {
		this.houseKindName = houseKindName;
	}

	public String getHouseProperty() {
		return houseProperty;
	}

	public void setHouseProperty(String houseProperty) {
		this.houseProperty = houseProperty;
	}

	public String getHousePropertyName() {
		return housePropertyName;
	}

	public void setHousePropertyName(String housePropertyName) {
		this.housePropertyName = housePropertyName;
	}

	/**
	 * olders, disablers, diseasers and schoolChilds each have a separate sex field further down;
	 * setting one does not touch its sex field.
	 */
	public String getOlders() {
		return olders;
	}

	public void setOlders(String olders) {
		this.olders = olders;
	}

	public String getDisablers() {
		return disablers;
	}

	public void setDisablers(String disablers) {
		this.disablers = disablers;
	}

	public String getDiseasers() {
		return diseasers;
	}

	public void setDiseasers(String diseasers) {
		this.diseasers = diseasers;
	}

	public String getSchoolChilds() {
		return schoolChilds;
	}

	public void setSchoolChilds(String schoolChilds) {
		this.schoolChilds = schoolChilds;
	}

	public String getZerojob() {
		return zerojob;
	}

	public void setZerojob(String zerojob) {
		this.zerojob = zerojob;
	}

	public String getZeroJobName() {
		return zeroJobName;
	}

	public void setZeroJobName(String zeroJobName) {
		this.zeroJobName = zeroJobName;
	}

	public String getSelfsave() {
		return selfsave;
	}

	public void setSelfsave(String selfsave) {
		this.selfsave = selfsave;
	}

	public String getSelfSaveName() {
		return selfSaveName;
	}

	public void setSelfSaveName(String selfSaveName) {
		this.selfSaveName = selfSaveName;
	}

	public String getOnlyChildId() {
		return onlyChildId;
	}

	public void setOnlyChildId(String onlyChildId) {
		this.onlyChildId = onlyChildId;
	}

	public String getOnlyChildName() {
		return onlyChildName;
	}

	public void setOnlyChildName(String onlyChildName) {
		this.onlyChildName = onlyChildName;
	}

	/**
	 * Returns the raw text; per the field comment "1" and "0" are the expected codes, but any
	 * other string, or null, comes back unchanged.
	 */
	public String getOldersex() {
		return oldersex;
	}

	public void setOldersex(String oldersex) {
		this.oldersex = oldersex;
	}

	public String getDisablerSex() {
		return disablerSex;
	}

	public void setDisablerSex(String disablerSex) {
		this.disablerSex = disablerSex;
	}

	public String getDiseaserSex() {
		return diseaserSex;
	}

	public void setDiseaserSex(String diseaserSex) {
		this.diseaserSex = diseaserSex;
	}

	public String getSchoolChildSex() {
		return schoolChildSex;
	}

	public void setSchoolChildSex(String schoolChildSex) {
		this.schoolChildSex = schoolChildSex;
	}

	/**
	 * zerojobex, selfsaveex and onlychildex are all returned as raw text, so a test written as
	 * "1".equals(value) avoids a NullPointerException when the field is unset.
	 */
	public String getZerojobex() {
		return zerojobex;
	}

	public void setZerojobex(String zerojobex) {
		this.zerojobex = zerojobex;
	}

	public String getSelfsaveex() {
		return selfsaveex;
	}

	public void setSelfsaveex(String selfsaveex) {
		this.selfsaveex = selfsaveex;
	}

	public String getOnlychildex() {
		return onlychildex;
	}

	public void setOnlychildex(String onlychildex) {
		this.onlychildex = onlychildex;
	}

	/**
	 * tpfile is returned as stored; this class neither checks that the path exists nor loads the
	 * file.
	 */
	public String getTpfile() {
		return tpfile;
	}

	public void setTpfile(String tpfile) {
		this.tpfile = tpfile;
	}

	/**
	 * rgid and rgFullName are set independently, so changing rgid leaves the earlier full name in
	 * place until setRgFullName is called.
	 */
	public String getRgid() {
		return rgid;
	}

	public void setRgid(String rgid) {
		this.rgid = rgid;
	}

	public String getRgFullName() {
		return rgFullName;
	}

	public void setRgFullName(String rgFullName) {
		this.rgFullName = rgFullName;
	}

	
}
