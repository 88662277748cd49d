/*
 * Serializable data holder for one integral exchange detail record, with plain getters and setters
 * and no logic.
 */
package com.dorsara.system.helper.entity;

import java.io.Serializable;

public class CommIntegralExchangeDetail implements Serializable { 
	/**
	 * Fixed so that earlier serialized instances still deserialize; changing it makes them
	 * unreadable.
	 */
	private static final long serialVersionUID = -5431166023687648658L;
	/**
	 * Ids and auditStatus are boxed Longs, so an absent value stays null instead of 0, and callers
	 * that unbox them must check for null.
	 */
	private Long detailId;
	
	private Long exchId;
	
	private Long vipId; 
	
	private String linkman;
	
	private String telNo;
	
	private String address;
	
	private Long auditStatus;
	
	/**
	 * Dates are kept as strings; nothing here parses or validates them.
	 */
	private String createDate;
	
	private String exchangeDate;
	
	/**
	 * Holds error text alongside the record's data and is null until set.
	 */
	private String errorMsg;

	public Long getDetailId() {
		return detailId;
	}

	public void setDetailId(Long detailId) {
		this.detailId = detailId;
	}

	public Long getExchId() {
		return exchId;
	}

	public void setExchId(Long exchId) {
		this.exchId = exchId;
	}

	public Long getVipId() {
		return vipId;
	}

	public void setVipId(Long vipId) {
		this.vipId = vipId;
	}

	public String getLinkman() {
		return linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public String getTelNo() {
		return telNo;
	}

	public void setTelNo(String telNo) {
		this.telNo = telNo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Long getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(Long auditStatus) {
		this.auditStatus = auditStatus;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getExchangeDate() {
		return exchangeDate;
	}

	public void setExchangeDate(String exchangeDate) {
		this.exchangeDate = exchangeDate;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	
	
}
