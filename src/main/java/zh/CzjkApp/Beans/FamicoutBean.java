/*
 * Groups one set of income and need figures as String properties with plain getters and setters;
 * nothing is summed or checked, so totals such as allinCome or famnetInCome hold only what the
 * caller sets. Every property is null until set, and PrepareDataDifficultInfo creates an empty
 * instance on demand.
 */
package zh.CzjkApp.Beans;

import java.io.Serializable;

public class FamicoutBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * mainer also exists on DetailDifficultBean; the two are separate fields and no code here
	 * keeps them equal.
	 */
	private String mainer;

	/**
	 * allinCome is not recalculated when salary, famInCome, moveInCome, wealthinCome or
	 * otherInCome change.
	 */
	private String allinCome;
	private String salary;
	private String famInCome;
	private String moveInCome;
	private String wealthinCome;
	private String otherInCome;
	private String lifeOut;
	/**
	 * Amounts are text, so comparing them as Strings ranks "900" above "1200"; parse before
	 * comparing or adding.
	 */
	private String famnetInCome;
	private String pernetInCome;
	private String contribute;
	private String poolcause;
	private String helpOther;
	private String helpNeeds;

	public String getMainer() {
		return mainer;
	}

	public void setMainer(String mainer) {
		this.mainer = mainer;
	}

	public String getAllinCome() {
		return allinCome;
	}

	public void setAllinCome(String allinCome) {
		this.allinCome = allinCome;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getFamInCome() {
		return famInCome;
	}

	public void setFamInCome(String famInCome) {
		this.famInCome = famInCome;
	}

	public String getMoveInCome() {
		return moveInCome;
	}

	public void setMoveInCome(String moveInCome) {
		this.moveInCome = moveInCome;
	}

	public String getWealthinCome() {
		return wealthinCome;
	}

	public void setWealthinCome(String wealthinCome) {
		this.wealthinCome = wealthinCome;
	}

	public String getOtherInCome() {
		return otherInCome;
	}

	public void setOtherInCome(String otherInCome) {
		this.otherInCome = otherInCome;
	}

	public String getLifeOut() {
		return lifeOut;
	}

	public void setLifeOut(String lifeOut) {
		this.lifeOut = lifeOut;
	}

	public String getFamnetInCome() {
		return famnetInCome;
	}

	public void setFamnetInCome(String famnetInCome) {
		this.famnetInCome = famnetInCome;
	}

	public String getPernetInCome() {
		return pernetInCome;
	}

	public void setPernetInCome(String pernetInCome) {
		this.pernetInCome = pernetInCome;
	}

	public String getContribute() {
		return contribute;
	}

	public void setContribute(String contribute) {
		this.contribute = contribute;
	}

	public String getPoolcause() {
		return poolcause;
	}

	public void setPoolcause(String poolcause) {
		this.poolcause = poolcause;
	}

	public String getHelpOther() {
		return helpOther;
	}

	public void setHelpOther(String helpOther) {
		this.helpOther = helpOther;
	}

	public String getHelpNeeds() {
		return helpNeeds;
	}

	public void setHelpNeeds(String helpNeeds) {
		this.helpNeeds = helpNeeds;
	}

}
