/*
 * Wraps each reference in a lazily resolving DepositedObjectImpl instead of translating it now, so
 * the wrapped translator does the real work later; propertyType is not used.
 */
package com.ir.core.infrastructure;

import org.apache.hivemind.Location;
import org.apache.hivemind.internal.Module;
import org.apache.hivemind.schema.Translator;

public class DepositedObjectTranslator implements Translator {
	private Translator _objectTranslator;

	public Object translate(Module module, Class propertyType, String objectReference, Location location) {
		return new DepositedObjectImpl(_objectTranslator, module, objectReference, location);
	}

	public void setObjectTranslator(Translator translator) {
		_objectTranslator = translator;
	}
}
