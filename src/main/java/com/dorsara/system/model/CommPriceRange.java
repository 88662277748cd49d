/*
 * Holds a named price range with an id and lower and upper prices, all as nullable Long values.
 * There is no no-argument constructor, so each instance is built from all four values.
 */
package com.dorsara.system.model;

/**
 * 价格区间
 */
public class CommPriceRange {
	/**价格区间Id*/
	private Long rangeId;
	/**区间名称*/
	private String rangeName;
	/**最低价格*/
	private Long lowPrice;
	/**最高价格*/
	private Long highPrice;
	
	/**
	 * Stores the values as given, with no check that lowPrice is at most highPrice or that any
	 * value is non-null.
	 */
	public CommPriceRange(Long rangeId,String rangeName,Long lowPrice,Long highPrice){
		this.rangeId=rangeId;
		this.rangeName=rangeName;
		this.lowPrice=lowPrice;
		this.highPrice=highPrice;
	}
	
	public Long getRangeId() {
		return rangeId;
	}
	public void setRangeId(Long rangeId) {
		this.rangeId = rangeId;
	}
	public String getRangeName() {
		return rangeName;
	}
	public void setRangeName(String rangeName) {
		this.rangeName = rangeName;
	}
	public Long getLowPrice() {
		return lowPrice;
	}
	public void setLowPrice(Long lowPrice) {
		this.lowPrice = lowPrice;
	}
	public Long getHighPrice() {
		return highPrice;
	}
	public void setHighPrice(Long highPrice) {
		this.highPrice = highPrice;
	}
}
