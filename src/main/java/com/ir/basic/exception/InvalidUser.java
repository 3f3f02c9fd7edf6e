/*
 * Checked exception UserServiceImpl throws when a credential, registration or user type check
 * fails.
 */
package com.ir.basic.exception;

/** 用户服务异常类：完成用户合法性等一系列操作验证 */
public class InvalidUser extends Exception
{
	private static final long serialVersionUID = 1L;

	public InvalidUser(String msg)
	{
		super(msg);
	}
}
