/*
 * Serializable bean for one exchange offer: id, item name and description, picture URL, required
 * score, total and remaining quantity, end date and the member's application status. It has only
 * plain getters and setters.
 */
package com.dorsara.system.helper.entity;

import java.io.Serializable;

/**
 * Score exchange offer; appStatus is the member's application state (null: none).
 */
public class CommIntegralExchange implements Serializable {

	private static final long serialVersionUID = 1L;

	private int exchId;
	private String item;
	private String itemDesc;
	private String picUrl;
	/**
	 * limitScore, total and surplusQuantity are ints that default to 0, and nothing here keeps
	 * surplusQuantity within total.
	 */
	private int limitScore;
	private int total;
	private int surplusQuantity;
	/**
	 * endDate is text and is not parsed or compared here.
	 */
	private String endDate;
	/**
	 * appStatus is a boxed Long so that null can mean "no application", a case a primitive long
	 * could not hold.
	 */
	private Long appStatus;

	public int getExchId() {
		return exchId;
	}

	public void setExchId(int exchId) {
		this.exchId = exchId;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getItemDesc() {
		return itemDesc;
	}

	public void setItemDesc(String itemDesc) {
		this.itemDesc = itemDesc;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public int getLimitScore() {
		return limitScore;
	}

	public void setLimitScore(int limitScore) {
		this.limitScore = limitScore;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getSurplusQuantity() {
		return surplusQuantity;
	}

	public void setSurplusQuantity(int surplusQuantity) {
		this.surplusQuantity = surplusQuantity;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public Long getAppStatus() {
		return appStatus;
	}

	public void setAppStatus(Long appStatus) {
		this.appStatus = appStatus;
	}
}
