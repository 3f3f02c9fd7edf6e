/*
 * Pairs a property name with the deposited object that supplies its value, as one entry that
 * CoreConfigurationImpl reads during initialization.
 */
package com.ir.core.infrastructure;

public class CoreConfigurationContribution {
	private DepositedObject _depositedObject;
	private String _property;

	public DepositedObject getDepositedObject() {
		return _depositedObject;
	}

	public void setDepositedObject(DepositedObject object) {
		_depositedObject = object;
	}

	public String getProperty() {
		return _property;
	}

	public void setProperty(String property) {
		_property = property;
	}
}
