/*
 * Stand-in for GamePlus' ModelReflector (missing from the tree): sets a model's property from a
 * JSON value through its setter (set + key, case ignored), converting to the setter's type. Keys
 * without a setter are skipped.
 */
package com.nornetia.gameplus.json;

import java.lang.reflect.Method;

public class ModelReflector {

	public static void setProperty(Object object, String key, String value) {
		for (Method m : object.getClass().getMethods()) {
			if (m.getParameterTypes().length != 1 || !m.getName().equalsIgnoreCase("set" + key)) {
				continue;
			}
			Class<?> type = m.getParameterTypes()[0];
			try {
				if (type == String.class) {
					m.invoke(object, value);
				} else if (type == int.class || type == Integer.class) {
					m.invoke(object, Integer.valueOf(value));
				} else if (type == long.class || type == Long.class) {
					m.invoke(object, Long.valueOf(value));
				} else if (type == boolean.class || type == Boolean.class) {
					m.invoke(object, Boolean.valueOf("1".equals(value) || "true".equalsIgnoreCase(value)));
				}
			} catch (Exception e) {
				// a value that does not convert leaves the property as it was
			}
			return;
		}
	}
}
