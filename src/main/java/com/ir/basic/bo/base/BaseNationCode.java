package com.ir.basic.bo.base;

import java.io.Serializable;

/**
 * 民族代码的Hibernate映射基类（NationCode的父类）
 */
public abstract class BaseNationCode implements Serializable {

	// constructors
	public BaseNationCode () {
	}

	/**
	 * Constructor for primary key
	 */
	public BaseNationCode (java.lang.Integer iD) {
		this.setID(iD);
	}

	/**
	 * Constructor for required fields
	 */
	public BaseNationCode (
		java.lang.Integer iD,
		java.lang.String chineseName) {

		this.setID(iD);
		this.setChineseName(chineseName);
	}

	// primary key
	private java.lang.Integer iD;

	// fields
	private java.lang.String chineseName;


	/**
	 * Return the unique identifier of this class
     */
	public java.lang.Integer getID () {
		return iD;
	}

	/**
	 * Set the unique identifier of this class
	 * @param iD the new ID
	 */
	public void setID (java.lang.Integer iD) {
		this.iD = iD;
	}




	/**
	 * Return the value associated with the column: ChineseName
	 */
	public java.lang.String getChineseName () {
		return chineseName;
	}

	/**
	 * Set the value related to the column: ChineseName
	 * @param chineseName the ChineseName value
	 */
	public void setChineseName (java.lang.String chineseName) {
		this.chineseName = chineseName;
	}



	/**
	 * Equal only to another NationCode with the same non-null ID. While either ID is null the
	 * result is false, even when comparing an object with itself.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.ir.basic.bo.NationCode)) return false;
		else {
			com.ir.basic.bo.NationCode NationCode = (com.ir.basic.bo.NationCode) obj;
			if (null == this.getID() || null == NationCode.getID()) return false;
			else return (this.getID().equals(NationCode.getID()));
		}
	}

	/**
	 * Without an ID this falls back to the identity hash. Once an ID is set, the hash comes from
	 * the class name and the ID, so it changes at that moment.
	 */
	public int hashCode () {
		if (null == this.getID()) return super.hashCode();
		return (this.getClass().getName() + ":" + this.getID().hashCode()).hashCode();
	}
}
