/*
 * Encodes a password as the uppercase hex MD5 digest that MD5 produces; a null password throws.
 */
package com.ir.core.util;

/**
 * 密码编码工具：保存和验证用户密码时使用同一编码
 */
public class EncodeStr {

	/**
	 * 取得编码后的密码（MD5摘要）
	 * 
	 * @param password
	 */
	public static String getEncodePassword(String password) {
		return new MD5().getMD5ofStr(password);
	}
}
