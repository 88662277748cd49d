package com.dorsara.platform.http;

import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps JSON replies onto values and beans. A path is dotted ("data.obj"); null or "" is the whole
 * reply. Beans are filled through their setters, one per JSON key (setAreaName takes "areaName");
 * List setters take JSON arrays of their element type, bean setters take nested objects.
 */
public class JSONUtil {

	/**
	 * The value at path as cls; null when the path is missing or holds null.
	 */
	public <T> Object parseObj(Class<T> cls, String json, String path) throws Exception {
		// For a bean class the result is a new cls filled by its setters. Scalars are converted by
		// the JEREH tools.
		return convert(find(json, path), cls, null);
	}

	/**
	 * The array at path with each element as cls; empty when the path is missing or holds null.
	 */
	@SuppressWarnings("unchecked")
	public <T> List<T> parseArray(Class<T> cls, String json, String path) throws Exception {
		Object v = find(json, path);
		// A non-array value at path throws ClassCastException; it is not treated as empty.
		return v == null ? new ArrayList<T>() : (List<T>) toList((JSONArray) v, cls);
	}

	private Object find(String json, String path) throws Exception {
		// Only the first JSON value of the text is parsed.
		Object v = new JSONTokener(json).nextValue();
		if (path != null && !path.equals("")) {
			for (String key : path.split("\\.")) {
				// Stepping through an array or a scalar gives null, so such a path counts as
				// missing.
				v = v instanceof JSONObject ? ((JSONObject) v).opt(key) : null;
			}
		}
		// A JSON null at the end of the path is returned as Java null.
		return v == JSONObject.NULL ? null : v;
	}

	private List<Object> toList(JSONArray a, Type elem) throws Exception {
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < a.length(); i++) {
			// Element types that are not plain classes (List<List<X>>) fall back to Object,
			// leaving raw JSON values.
			list.add(convert(a.get(i), elem instanceof Class ? (Class<?>) elem : Object.class, null));
		}
		return list;
	}

	private Object convert(Object v, Class<?> cls, Type generic) throws Exception {
		if (v == null || v == JSONObject.NULL) {
			return null;
		} else if (cls == String.class) {
			// Any value, objects and arrays included, becomes its JSON text.
			return v.toString();
		} else if (cls == int.class || cls == Integer.class) {
			return JEREHCommNumTools.getFormatInt(v);
		} else if (cls == long.class || cls == Long.class) {
			return JEREHCommNumTools.getFormatLong(v);
		} else if (cls == double.class || cls == Double.class) {
			return JEREHCommNumTools.getFormatDouble(v);
		} else if (cls == float.class || cls == Float.class) {
			return JEREHCommNumTools.getFormatFloat(v);
		} else if (cls == boolean.class || cls == Boolean.class) {
			return JEREHCommonStrTools.getFormatBoolean(v);
		} else if (List.class.isAssignableFrom(cls)) {
			// The element type comes from the setter's generic parameter. A raw List gives raw
			// JSON elements.
			Type elem = generic instanceof ParameterizedType ? ((ParameterizedType) generic).getActualTypeArguments()[0]
					: Object.class;
			return toList((JSONArray) v, elem);
		} else if (v instanceof JSONObject && !cls.isInterface() && cls != Object.class) {
			return toBean((JSONObject) v, cls);
		}
		// A value that does not fit cls gives null, so toBean skips that setter.
		return cls.isInstance(v) ? v : null;
	}

	private Object toBean(JSONObject o, Class<?> cls) throws Exception {
		// cls needs an accessible no-arg constructor.
		Object bean = cls.newInstance();
		for (Method m : cls.getMethods()) {
			// getMethods also includes inherited public setters.
			if (m.getName().startsWith("set") && m.getName().length() > 3 && m.getParameterTypes().length == 1) {
				// "setAreaName" gives key "areaName".
				String key = Character.toLowerCase(m.getName().charAt(3)) + m.getName().substring(4);
				Class<?> type = m.getParameterTypes()[0];
				Object v = o.opt(key);
				if (v == null && (type == boolean.class || type == Boolean.class)) {
					// setLeaf(boolean) of a field isLeaf also takes the key "isLeaf"
					v = o.opt("is" + m.getName().substring(3));
				}
				if (v == null || v == JSONObject.NULL) {
					continue;
				}
				try {
					Object value = convert(v, type, m.getGenericParameterTypes()[0]);
					// A null conversion leaves the property at its default.
					if (value != null) {
						m.invoke(bean, value);
					}
				} catch (Exception e) {
					// a value of a type the setter cannot take leaves that property unset
				}
			}
		}
		return bean;
	}
}
