/*
 * Defers resolving a configured reference until first asked, then keeps the result. References
 * with the literal prefix yield a plain string, and any other reference goes through the wrapped
 * translator.
 */
package com.ir.core.infrastructure;

import org.apache.hivemind.Location;
import org.apache.hivemind.internal.Module;
import org.apache.hivemind.schema.Translator;

public class DepositedObjectImpl implements DepositedObject {
	private static final String prefix_literal = "literal:";

	private Object _object;
	private final Translator _tranlatorObj;
	private final Module _module;
	private final String _objectReference;
	private final Location _location;

	public DepositedObjectImpl(Translator tranlatorObj, Module module, String objectReference, Location location) {
		_tranlatorObj = tranlatorObj;
		_module = module;
		_objectReference = objectReference;
		_location = location;
	}

	public synchronized Object getObject() {
		// A null result is not remembered, so resolution is tried again on the next call.
		if (_object == null) {
			if (isLiteralStart(_objectReference))
				_object = translateString(_objectReference);
			else
				_object = _tranlatorObj.translate(_module, Object.class, _objectReference, _location);
		}
		return _object;
	}

	private boolean isLiteralStart(String objectReference) {
		return objectReference.startsWith(prefix_literal);
	}

	private String translateString(String objectReference) {
		String[] parts = objectReference.split(":");
		// "literal:abc" yields "abc", "literal:" splits into one part and yields null, and
		// "literal:a:b" yields only "a".
		return parts.length == 1 ? null : parts[1];
		
	}
}
