/*
 * Serializable entry exposing a name, a description and a picture resource id through getters
 * only; the class defines no setter or constructor that assigns them.
 */
package com.dorsara.system.helper.entity;

import java.io.Serializable;

/**
 * An entry of the function list.
 */
public class PhoneFunction implements Serializable {

	private static final long serialVersionUID = 1L;

	private String functionName;
	private String functionDesc;
	private int picResourceId;

	public String getFunctionName() {
		return functionName;
	}

	public String getFunctionDesc() {
		return functionDesc;
	}

	public int getPicResourceId() {
		return picResourceId;
	}
}
