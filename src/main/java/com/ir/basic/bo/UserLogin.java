package com.ir.basic.bo;

import com.ir.basic.bo.base.BaseUserLogin;

/**
 * Concrete UserLogin type. BaseUserLogin.equals checks instanceof this class, so two UserLogin
 * objects are equal only when both have the same non-null id.
 */
public class UserLogin extends BaseUserLogin {
	private static final long serialVersionUID = 1L;

	/**
	 * Default Empty Constructor for class UserLogin
	 */
	public UserLogin () {
		super();
	}

	/**
	 * Default Key Fields Constructor for class UserLogin
	 */
	public UserLogin (
			java.lang.String id) {
		super(
			id);
	}

	/**
	 * Constructor for required fields
	 */
	public UserLogin (
			java.lang.String id,
			java.lang.String loginName,
			java.lang.String userName,
			java.lang.String password,
			java.lang.Integer typeId,
			java.util.Date createdDate,
			boolean validFlag) {

		super(
			id,
			loginName,
			userName,
			password,
			typeId,
			createdDate,
			validFlag);
	}

}
