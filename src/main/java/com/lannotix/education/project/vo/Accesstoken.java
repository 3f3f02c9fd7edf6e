package com.lannotix.education.project.vo;

import java.io.Serializable;

/**
 * The resource API's access token; MyApplication.getAuthorization() makes the Authorization header
 * from its type and value.
 */
public class Accesstoken implements Serializable {
	/**
	 * A fixed serialVersionUID keeps stored copies loadable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;
	private String access_token;
	private String token_type;

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getToken_type() {
		return token_type;
	}

	public void setToken_type(String token_type) {
		this.token_type = token_type;
	}
}
