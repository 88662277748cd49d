package com.dorsara.system.buss.entity;

import java.io.Serializable;

/**
 * A customer's machine.
 */
public class CustMachine implements Serializable {

	private static final long serialVersionUID = 1L;

	private String modelName;
	private String productName;
	private String serialNo;

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
}
