package com.dorsara.platform.tools;

/**
 * A named value: a SOAP request property or an Intent extra.
 */
public class JEREHProperty {
	private String key;
	private Object value;

	/**
	 * Both fields are fixed once built. value may be null.
	 */
	public JEREHProperty(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}
}
