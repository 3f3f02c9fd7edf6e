package com.ir.basic.bo;

import com.ir.basic.bo.base.BaseNationCode;

/**
 * Concrete NationCode type; it adds no fields or behaviour beyond the BaseNationCode constructors
 * it passes through.
 */
public class NationCode extends BaseNationCode {
	private static final long serialVersionUID = 1L;

	/**
	 * Default Empty Constructor for class NationCode
	 */
	public NationCode () {
		super();
	}

	/**
	 * Default Key Fields Constructor for class NationCode
	 */
	public NationCode (
			java.lang.Integer iD) {
		super(
			iD);
	}

	/**
	 * Constructor for required fields
	 */
	public NationCode (
			java.lang.Integer iD,
			java.lang.String chineseName) {

		super(
			iD,
			chineseName);
	}

}
