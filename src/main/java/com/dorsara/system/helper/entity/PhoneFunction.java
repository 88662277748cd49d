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

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public String getFunctionDesc() {
		return functionDesc;
	}

	public void setFunctionDesc(String functionDesc) {
		this.functionDesc = functionDesc;
	}

	public int getPicResourceId() {
		return picResourceId;
	}

	public void setPicResourceId(int picResourceId) {
		this.picResourceId = picResourceId;
	}
}
