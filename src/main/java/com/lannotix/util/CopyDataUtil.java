package com.lannotix.util;

import java.lang.reflect.Method;

/**
 * Copies the values of same-named properties from one bean to another (a server bean into a
 * local table entity and back).
 */
public class CopyDataUtil {

	/**
	 * For every getter of sourceClass (getXxx or isXxx) for which targetClass has a setter setXxx
	 * taking the same type, sets the source's value on target. Returns target.
	 */
	public static Object copy(Object source, Class<?> sourceClass, Object target, Class<?> targetClass) {
		try {
			for (Method getter : sourceClass.getMethods()) {
				String name = getter.getName();
				String property;
				// getClass is skipped so that the Class object is never offered to a setClass
				// setter.
				if (name.startsWith("get") && name.length() > 3 && !name.equals("getClass")) {
					property = name.substring(3);
				} else if (name.startsWith("is") && name.length() > 2) {
					property = name.substring(2);
				} else {
					continue;
				}
				// Only getters without arguments are treated as property reads.
				if (getter.getParameterTypes().length != 0) {
					continue;
				}
				Method setter;
				try {
					// The setter's parameter must be exactly the getter's return type: a Long
					// getter does not match a long setter, so such a property is skipped.
					setter = targetClass.getMethod("set" + property, getter.getReturnType());
				} catch (NoSuchMethodException e) {
					continue;
				}
				setter.invoke(target, getter.invoke(source));
			}
		} catch (Exception e) {
			// Any reflection failure ends the copy unchecked, and properties already set stay set
			// on target.
			throw new RuntimeException(e);
		}
		return target;
	}
}
