/*
 * Holds one business-count row, a branch business number with its total amount, filled from the
 * "rows" list of the count request.
 */
package com.dorsara.system.model;

/**
 * 我的业务量数据
 */
public class CommBussCount {
	/**分公司业务编号*/
	private String bussinessNo;
	/**总数量*/
	private Long amount;
	
	public String getBussinessNo() {
		return bussinessNo;
	}
	public void setBussinessNo(String bussinessNo) {
		this.bussinessNo = bussinessNo;
	}
	public Long getAmount() {
		return amount;
	}
	public void setAmount(Long amount) {
		this.amount = amount;
	}
	
	
}
