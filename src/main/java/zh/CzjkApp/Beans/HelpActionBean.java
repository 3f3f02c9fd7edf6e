/*
 * Holds one record as String properties plus a list of PrepareDataHelpImage, each reached through
 * a plain getter and setter. Times, flags and ids are stored as text with no parsing or checks.
 * Java serialization of an instance succeeds only when the list held in himgList and every element
 * in it are serializable.
 */
package zh.CzjkApp.Beans;

import java.io.Serializable;
import java.util.List;

public class HelpActionBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * diffid and helpid repeat names found on HelpCadreDifficultBean; the classes share no code
	 * that links them.
	 */
	private String diffid;
	/**
	 * 帮扶行动id
	 */
	private String actionid;
	
	private String helpid;
	/**
	 * 帮扶情况
	 */
	private String helpsituation;
	/**
	 * 帮扶措施
	 */
	private String helpmeasures;
	/**
	 * 措施结果
	 */
	private String measuresresults;
	/**
	 * 是否解决
	 */
	private String ifsolve;
	/**
	 * 帮扶时间
	 */
	private String helptime;
	/**
	 * 添加时间
	 */
	private String addtime;
	/**
	 * 添加人
	 */
	private String adduserid;
	/**
	 * 需求类别
	 */
	private String helpneeds;
	
	/**
	 * Stored by reference: setHimgList keeps the caller's list, not a copy, so later changes to
	 * that list show through getHimgList, which returns null until set.
	 */
	private List<PrepareDataHelpImage> himgList;
	

	public List<PrepareDataHelpImage> getHimgList() {
		return himgList;
	}

	public void setHimgList(List<PrepareDataHelpImage> himgList) {
		this.himgList = himgList;
	}

	public String getDiffid() {
		return diffid;
	}

	public void setDiffid(String diffid) {
		this.diffid = diffid;
	}

	public String getActionid() {
		return actionid;
	}

	public void setActionid(String actionid) {
		this.actionid = actionid;
	}

	public String getHelpid() {
		return helpid;
	}

	public void setHelpid(String helpid) {
		this.helpid = helpid;
	}

	public String getHelpsituation() {
		return helpsituation;
	}

	public void setHelpsituation(String helpsituation) {
		this.helpsituation = helpsituation;
	}

	public String getHelpmeasures() {
		return helpmeasures;
	}

	public void setHelpmeasures(String helpmeasures) {
		this.helpmeasures = helpmeasures;
	}

	public String getMeasuresresults() {
		return measuresresults;
	}

	public void setMeasuresresults(String measuresresults) {
		this.measuresresults = measuresresults;
	}

	/**
	 * Returns whatever text was set; ifsolve is not limited to any set of values here.
	 */
	public String getIfsolve() {
		return ifsolve;
	}

	public void setIfsolve(String ifsolve) {
		this.ifsolve = ifsolve;
	}

	public String getHelptime() {
		return helptime;
	}

	public void setHelptime(String helptime) {
		this.helptime = helptime;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getAdduserid() {
		return adduserid;
	}

	public void setAdduserid(String adduserid) {
		this.adduserid = adduserid;
	}

	public String getHelpneeds() {
		return helpneeds;
	}

	public void setHelpneeds(String helpneeds) {
		this.helpneeds = helpneeds;
	}
	
}
