package com.dorsara.system.model;

import java.io.Serializable;

/**
 * Product.
 */
public class PhoneCommProduct implements Serializable {

	private static final long serialVersionUID = 1L;

	private int productId;
	private String productName;

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}
