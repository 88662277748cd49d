/*
 * Holds one permission entry as a serializable bean: an operation text, the business number it
 * applies to and an operation number.
 */
package com.dorsara.system.model;

import java.io.Serializable;

public class PhoneCommSystemUserAuth implements Serializable {
	/**
	 * Names operation as the identifying field, so an entry is keyed by its operation text rather
	 * than by a number.
	 */
	public static final String primaryKey = "operation";
	private static final long serialVersionUID = 1L;
	private String operation; // 操作
	
	private String bussinessNo; // 业务编号
	
	private String operationNo; // 操作编号

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getBussinessNo() {
		return bussinessNo;
	}

	public void setBussinessNo(String bussinessNo) {
		this.bussinessNo = bussinessNo;
	}

	public String getOperationNo() {
		return operationNo;
	}

	public void setOperationNo(String operationNo) {
		this.operationNo = operationNo;
	}
}
