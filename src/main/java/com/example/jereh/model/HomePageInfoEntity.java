/*
 * Groups the values a home page needs, three strings and a list of ad image entries, each set and
 * read through plain accessors.
 */
package com.example.jereh.model;

import java.util.List;

public class HomePageInfoEntity {
	private String pointShopHome;
	private String proSuggest;
	private String productSearch;
	private List<AdImageEntity> adList;
	public String getPointShopHome() {
		return pointShopHome;
	}
	public void setPointShopHome(String pointShopHome) {
		this.pointShopHome = pointShopHome;
	}
	public String getProSuggest() {
		return proSuggest;
	}
	public void setProSuggest(String proSuggest) {
		this.proSuggest = proSuggest;
	}
	public String getProductSearch() {
		return productSearch;
	}
	public void setProductSearch(String productSearch) {
		this.productSearch = productSearch;
	}
	public List<AdImageEntity> getAdList() {
		return adList;
	}
	/**
	 * Keeps the caller's list reference itself, so later changes to that list show through
	 * getAdList; adList stays null until this is called.
	 */
	public void setAdList(List<AdImageEntity> adList) {
		this.adList = adList;
	}
}
