/*
 * Hashes the UTF-8 bytes of a string with the JDK's MessageDigest and renders the 16-byte result
 * as 32 uppercase hex digits.
 */
package com.ir.core.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要工具
 */
public class MD5 {

	/**
	 * 取得字符串（UTF-8）的MD5摘要，32位大写十六进制
	 * 
	 * @param str
	 */
	public String getMD5ofStr(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// A null str throws NullPointerException here.
			byte[] digest = md.digest(str.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff turns a negative byte into 0 to 255, so byte -1 prints as FF
				// and byte 10 as 0A.
				sb.append(String.format("%02X", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Java SE platforms are required to provide MD5, so this only wraps the checked
			// exception.
			throw new RuntimeException(e);
		}
	}
}
