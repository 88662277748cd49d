/*
 * Serializable bean pairing a product type id and name with a concern status.
 */
package com.dorsara.system.model;

import java.io.Serializable;

/**
 * Product type with the member's concern status.
 */
public class CommonProduct implements Serializable {

	private static final long serialVersionUID = 1L;

	private int productTypeId;
	private String productName;
	/**
	 * concernStatus is a boxed Integer, so it can be null when no status was given; unboxing that
	 * null into an int throws a NullPointerException.
	 */
	private Integer concernStatus;

	public int getProductTypeId() {
		return productTypeId;
	}

	public void setProductTypeId(int productTypeId) {
		this.productTypeId = productTypeId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public Integer getConcernStatus() {
		return concernStatus;
	}

	public void setConcernStatus(Integer concernStatus) {
		this.concernStatus = concernStatus;
	}
}
