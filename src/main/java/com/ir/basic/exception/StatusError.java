/*
 * Checked exception UserStatus.getStatus throws when no constant matches the given prefix and id.
 */
package com.ir.basic.exception;

public class StatusError extends Exception
{
	private static final long serialVersionUID = 1L;

	public StatusError(String msg)
	{
		super(msg);
	}
}
