/*
 * Supplies an object whose resolution is deferred until it is requested.
 */
package com.ir.core.infrastructure;

public interface DepositedObject {

	public Object getObject();
	
}
