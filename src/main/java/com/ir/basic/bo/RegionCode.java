package com.ir.basic.bo;

import com.ir.basic.bo.base.BaseRegionCode;

/**
 * Concrete RegionCode type. BaseRegionCode.equals accepts only instances of this class, so
 * equality holds only between RegionCode objects.
 */
public class RegionCode extends BaseRegionCode {
	private static final long serialVersionUID = 1L;

	/**
	 * Default Empty Constructor for class RegionCode
	 */
	public RegionCode () {
		super();
	}

	/**
	 * Default Key Fields Constructor for class RegionCode
	 */
	public RegionCode (
			java.lang.String id) {
		super(
			id);
	}

	/**
	 * Constructor for required fields
	 */
	public RegionCode (
			java.lang.String id,
			java.lang.String name) {

		super(
			id,
			name);
	}

}
