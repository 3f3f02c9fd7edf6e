/*
 * Bundles twelve lists of PrepareData, one per category named in the field comments, so that one
 * object carries every set at once. Each getter returns the very list it holds, and each setter
 * keeps the caller's list by reference. A change made through either side therefore shows in the
 * other. Lists that are never set stay null.
 */
package zh.CzjkApp.Beans;

import java.io.Serializable;
import java.util.List;

public class PrepareDataList implements Serializable {

	/**
	 * Fixed version id; altering it breaks deserialization of objects that were serialized under
	 * the old value.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Serializing a non-null list succeeds only if the list implementation and every PrepareData
	 * element in it are serializable too; otherwise writing this object throws
	 * NotSerializableException.
	 */
	private List<PrepareData> healthyList // 健康状况
	,disabilityList // 残障信息
	,marriageList // 婚姻状况
	,specialCareList // 特殊关照
	,houseList // 房产信息
	,housePropertyList // 房屋性质
	,poolCauseList // 低保原因
	,helpNeedsList // 帮扶需求
	,cultureList // 文化程度
	,nationsList // 民族
	,politicalList // 政治面貌
	,insuredtypeList; // 保险种类

	/**
	 * Setters accept null and empty lists alike, so callers reading any list should check it for
	 * null before iterating.
	 */
	public List<PrepareData> getInsuredtypeList() {
		return insuredtypeList;
	}

	public void setInsuredtypeList(List<PrepareData> insuredtypeList) {
		this.insuredtypeList = insuredtypeList;
	}

	public List<PrepareData> getCultureList() {
		return cultureList;
	}

	public void setCultureList(List<PrepareData> cultureList) {
		this.cultureList = cultureList;
	}

	public List<PrepareData> getNationsList() {
		return nationsList;
	}

	public void setNationsList(List<PrepareData> nationsList) {
		this.nationsList = nationsList;
	}

	public List<PrepareData> getPoliticalList() {
		return politicalList;
	}

	public void setPoliticalList(List<PrepareData> politicalList) {
		this.politicalList = politicalList;
	}

	public List<PrepareData> getHealthyList() {
		return healthyList;
	}

	public void setHealthyList(List<PrepareData> healthyList) {
		this.healthyList = healthyList;
	}

	public List<PrepareData> getDisabilityList() {
		return disabilityList;
	}

	public void setDisabilityList(List<PrepareData> disabilityList) {
		this.disabilityList = disabilityList;
	}

	public List<PrepareData> getMarriageList() {
		return marriageList;
	}

	public void setMarriageList(List<PrepareData> marriageList) {
		this.marriageList = marriageList;
	}

	public List<PrepareData> getSpecialCareList() {
		return specialCareList;
	}

	public void setSpecialCareList(List<PrepareData> specialCareList) {
		this.specialCareList = specialCareList;
	}

	public List<PrepareData> getHouseList() {
		return houseList;
	}

	public void setHouseList(List<PrepareData> houseList) {
		this.houseList = houseList;
	}

	public List<PrepareData> getHousePropertyList() {
		return housePropertyList;
	}

	public void setHousePropertyList(List<PrepareData> housePropertyList) {
		this.housePropertyList = housePropertyList;
	}

	public List<PrepareData> getPoolCauseList() {
		return poolCauseList;
	}

	public void setPoolCauseList(List<PrepareData> poolCauseList) {
		this.poolCauseList = poolCauseList;
	}

	public List<PrepareData> getHelpNeedsList() {
		return helpNeedsList;
	}

	public void setHelpNeedsList(List<PrepareData> helpNeedsList) {
		this.helpNeedsList = helpNeedsList;
	}

}
