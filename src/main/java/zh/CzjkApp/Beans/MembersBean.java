/*
 * Carries one household member both to and from the server. Plain fields have a getter and a
 * setter. Each coded field has only a setter for its code and only a getter for its display name.
 * Each of the five flags has a getter and a setter plus a read-only label.
 */
package zh.CzjkApp.Beans;

import java.io.Serializable;

/**
 * 家庭成员实体类: one member of a needy household. Coded fields (health, culture, disability) are
 * sent as codes and come back with their display names; the five status flags are "1" when set,
 * each with its label.
 */
public class MembersBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;			//姓名
	private String relationShip;		//与户主关系
	private String idCard;			//身份证号
	private String sex;			//性别
	/**
	 * Written only, through setHealth; nothing in this class reads it back.
	 */
	private String health;			//健康状况代码
	/**
	 * Has no setter and setHealth does not fill it, so a member built in code shows null here.
	 */
	private String healthName;		//健康状况
	/**
	 * Same code and name split as health, applied to culture and, below, to disability.
	 */
	private String culture;			//文化程度代码
	private String cultureName;		//文化程度
	private String disability;		//残疾类别代码
	private String disabilityName;		//残疾类别
	private String disease;			//长期患何种重大疾病
	/**
	 * Ability, job, workplace and work kind are plain text with no code or name pair.
	 */
	private String ability;			//劳动能力
	private String job;			//就业状况
	private String workplace;		//工作单位
	private String workKind;		//单位性质
	private String isCompanyMan;		//成员情况标志(1是)
	/**
	 * Label for isCompanyMan, readable only; setIsCompanyMan leaves it unchanged.
	 */
	private String isCompanyManName;
	/**
	 * Same flag and read-only label pair as isCompanyMan, repeated for release, mover, soldier and
	 * graduate.
	 */
	private String isRelease;
	private String isReleaseName;
	private String isMover;
	private String isMoverName;
	private String isSoldier;
	private String isSoldierName;
	private String isGraduate;
	private String isGraduateName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRelationShip() {
		return relationShip;
	}

	public void setRelationShip(String relationShip) {
		this.relationShip = relationShip;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * Changes only the code; getHealthName keeps returning whatever name was already held.
	 */
	public void setHealth(String health) {
		this.health = health;
	}

	public String getHealthName() {
		return healthName;
	}

	public void setCulture(String culture) {
		this.culture = culture;
	}

	public String getCultureName() {
		return cultureName;
	}

	public void setDisability(String disability) {
		this.disability = disability;
	}

	public String getDisabilityName() {
		return disabilityName;
	}

	public String getDisease() {
		return disease;
	}

	public void setDisease(String disease) {
		this.disease = disease;
	}

	public String getAbility() {
		return ability;
	}

	public void setAbility(String ability) {
		this.ability = ability;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getWorkplace() {
		return workplace;
	}

	public void setWorkplace(String workplace) {
		this.workplace = workplace;
	}

	public String getWorkKind() {
		return workKind;
	}

	public void setWorkKind(String workKind) {
		this.workKind = workKind;
	}

	public String getIsCompanyMan() {
		return isCompanyMan;
	}

	/**
	 * Stores the flag text as given; no check limits it to "1".
	 */
	public void setIsCompanyMan(String isCompanyMan) {
		this.isCompanyMan = isCompanyMan;
	}

	public String getIsCompanyManName() {
		return isCompanyManName;
	}

	public String getIsRelease() {
		return isRelease;
	}

	public void setIsRelease(String isRelease) {
		this.isRelease = isRelease;
	}

	public String getIsReleaseName() {
		return isReleaseName;
	}

	public String getIsMover() {
		return isMover;
	}

	public void setIsMover(String isMover) {
		this.isMover = isMover;
	}

	public String getIsMoverName() {
		return isMoverName;
	}

	public String getIsSoldier() {
		return isSoldier;
	}

	public void setIsSoldier(String isSoldier) {
		this.isSoldier = isSoldier;
	}

	public String getIsSoldierName() {
		return isSoldierName;
	}

	public String getIsGraduate() {
		return isGraduate;
	}

	public void setIsGraduate(String isGraduate) {
		this.isGraduate = isGraduate;
	}

	/**
	 * Returns the label as received; it is not derived from isGraduate.
	 */
	public String getIsGraduateName() {
		return isGraduateName;
	}
}
