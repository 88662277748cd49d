/*
 * Serializable id-and-name pair that can be built empty and filled through setters, or built in
 * one step through the two-argument constructor.
 */
package com.example.jereh.model;

import java.io.Serializable;

/**
 * A typed option (id and name), e.g. a list tab.
 */
public class PhoneCommBaseType implements Serializable {

	private static final long serialVersionUID = 1L;

	private int typeId;
	private String typeName;

	/**
	 * Leaves typeId at 0 and typeName null.
	 */
	public PhoneCommBaseType() {
	}

	public PhoneCommBaseType(int typeId, String typeName) {
		this.typeId = typeId;
		this.typeName = typeName;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
