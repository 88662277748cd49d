/*
 * Holds a key, a display name, a value and a primary-key flag. The shorter constructors chain to
 * the four-argument one, which fills in the missing parts.
 */
package com.dorsara.system.model;

import java.io.Serializable;

public class KeyValuePair implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Leaves key, name and value null and isPrimary false until the setters run.
	 */
	public KeyValuePair() {

	}

	public KeyValuePair(String key, Object value) {
		// Defaults isPrimary to false.
		this(key, value, false);
	}

	public KeyValuePair(String key, String name, Object value) {
		this(key, name, value, false);
	}

	public KeyValuePair(String key, Object value, boolean isPrimary) {
		// Uses the key as the name, so new KeyValuePair("id", 5) has key and name "id" and
		// isPrimary false.
		this(key, key, value, isPrimary);
	}

	public KeyValuePair(String key, String name, Object value, boolean isPrimary) {
		this.key = key;
		this.name = name;
		this.value = value;
		this.isPrimary = isPrimary;
	}

	private String key;

	private String name;

	private Object value;

	private boolean isPrimary;

	/**
	 * 设置key
	 * 
	 * @param key
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * 获取key
	 * 
	 * @return
	 */
	public String getKey() {
		return this.key;
	}

	/**
	 * 设置name
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 获取name
	 * 
	 * @return
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * 设置value
	 * 
	 * @param value
	 */
	public void setValue(Object value) {
		this.value = value;
	}

	/**
	 * 获取value
	 * 
	 * @return
	 */
	public Object getValue() {
		return this.value;
	}

	/**
	 * 设置是否为主键
	 * 
	 * @param isPrimary
	 */
	public void setIsPrimary(boolean isPrimary) {
		this.isPrimary = isPrimary;
	}

	/**
	 * 获取是否为主键
	 * 
	 * @return
	 */
	public boolean isIsPrimary() {
		return this.isPrimary;
	}

	/**
	 * 属性值是否已经设置
	 * 
	 * @return
	 */
	public boolean isValueAssigned() {
		// Only a null value counts as unassigned. Any non-null value, zero included, counts as
		// assigned.
		return (value != null);
	}
}
