/*
 * Null-or-zero-length check; a string of spaces counts as not empty.
 */
package com.ir.core.util;

/**
 * 字符串处理工具
 */
public class StringHandler {

	/**
	 * 判断字符串是否为空（null或长度为0）
	 * 
	 * @param str
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
