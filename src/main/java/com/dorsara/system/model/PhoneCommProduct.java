/*
 * Serializable product with an int id and a name, exposed through getters only; no setter or
 * constructor assigns them here.
 */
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

	public String getProductName() {
		return productName;
	}
}
