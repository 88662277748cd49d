package com.dorsara.platform.db;

import java.lang.reflect.Field;

/**
 * Reads and writes an object's declared fields, private ones included, by name. A field the object
 * lacks is ignored (null on read).
 */
public class DBUtils {

	private static Field field(Object obj, String fieldName) throws NoSuchFieldException {
		// getDeclaredField looks only at the object's own class, so inherited fields count as
		// missing.
		Field f = obj.getClass().getDeclaredField(fieldName);
		f.setAccessible(true);
		return f;
	}

	public static String getFieldValue(Object obj, String fieldName) {
		try {
			Object v = field(obj, fieldName).get(obj);
			return v == null ? null : v.toString();
		} catch (Exception e) {
			return null;
		}
	}

	public static void setFieldValue(Object obj, String fieldName, Object value) {
		try {
			// A value of the wrong type is ignored, like a missing field.
			field(obj, fieldName).set(obj, value);
		} catch (Exception e) {
		}
	}

	/**
	 * Appends value to a String field (null counts as "").
	 */
	public static void setFieldValueAppned(Object obj, String fieldName, String value) {
		// Old "a" with value "b" gives "ab"; old null with "b" gives "b".
		String old = getFieldValue(obj, fieldName);
		setFieldValue(obj, fieldName, (old == null ? "" : old) + value);
	}
}
