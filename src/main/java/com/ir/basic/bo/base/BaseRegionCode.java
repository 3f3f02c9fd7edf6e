package com.ir.basic.bo.base;

import java.io.Serializable;

public abstract class BaseRegionCode implements Serializable {

	public static String REF = "RegionCode";
	public static String PROP_NAME = "Name";
	public static String PROP_ID = "Id";


	// constructors
	public BaseRegionCode () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseRegionCode (java.lang.String id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseRegionCode (
		java.lang.String id,
		java.lang.String name) {

		this.setId(id);
		this.setName(name);
		initialize();
	}

	/**
	 * Hook called at the end of every constructor, after the given fields are set; subclasses may
	 * override it.
	 */
	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE marks the cached hash as not yet computed. setId resets it so that a new
	 * id yields a new hash.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.String id;

	// fields
	private java.lang.String name;


	/**
	 * Return the unique identifier of this class
     */
	public java.lang.String getId () {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId (java.lang.String id) {
		this.id = id;
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value associated with the column: Name
	 */
	public java.lang.String getName () {
		return name;
	}

	/**
	 * Set the value related to the column: Name
	 * @param name the Name value
	 */
	public void setName (java.lang.String name) {
		this.name = name;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.ir.basic.bo.RegionCode)) return false;
		else {
			com.ir.basic.bo.RegionCode RegionCode = (com.ir.basic.bo.RegionCode) obj;
			// A null id on either side always gives false, so an object without an id is equal to
			// nothing.
			if (null == this.getId() || null == RegionCode.getId()) return false;
			else return (this.getId().equals(RegionCode.getId()));
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id the identity hash is returned and nothing is cached, so the value
			// changes once an id is set.
			if (null == this.getId()) return super.hashCode();
			else {
				// For example, id "a" has hashCode 97, giving "com.ir.basic.bo.RegionCode:97",
				// which is then hashed and cached.
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
