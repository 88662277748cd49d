/*
 * Serializable bean for a brand: an int id, a name and a logo URL, each with a plain getter and
 * setter.
 */
package com.dorsara.system.model;

import java.io.Serializable;

/**
 * Machine brand.
 */
public class CommBrand implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * brandId is a primitive int, so an unset id reads as 0.
	 */
	private int brandId;
	private String brandName;
	private String logoUrl;

	public int getBrandId() {
		return brandId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}
}
