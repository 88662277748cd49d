/*
 * Serializable holder for a service fee register record, with plain getters and setters. It holds
 * the record's number and date, the order and dispatch ids it refers to, the amount, ownership and
 * audit fields, and display text. It enforces no rules on the values it holds.
 */
package com.dorsara.system.helper.entity;

import java.io.Serializable;

public class ServFeeRegister implements Serializable {

	/**
	 * Fixed at 1L; changing it makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * All id fields are primitive ints, so an unset id reads as 0 and can never be null.
	 */
	private int registerId;
	private String registerNo;
	/**
	 * Dates, including createDate and lastModifyDate, are strings with no parsing or checking
	 * here.
	 */
	private String registerDate;
	private int registerUserId;
	private int servOrderId;
	private int servDispatchId;
	/**
	 * The fee amount is an int, so it holds whole numbers only, unlike the double amounts in
	 * ServFeeRegisterDetail.
	 */
	private int servFeeAmount;
	private String remark;
	private int companyId;
	private int deptId;
	private int createUserId;
	private String createDate;
	private int lastModifyUserId;
	private String lastModifyDate;
	/**
	 * auditStatus and versionId are plain ints with no range check; any value set is returned
	 * unchanged.
	 */
	private int auditStatus;
	private int versionId;
	
	/**
	 * The fields from here on hold text, such as an error message and readable names and numbers
	 * next to the numeric ids above; they stay null until set.
	 */
	private String errorMsg;
	private String registerUserName;
	private String modeName;//缴费方式
	
	private String serialNo;	//服务单号
	private String servDispatchNo;	//调度编号
	
	public int getRegisterId() {
		return registerId;
	}
	public void setRegisterId(int registerId) {
		this.registerId = registerId;
	}
	public String getRegisterNo() {
		return registerNo;
	}
	public void setRegisterNo(String registerNo) {
		this.registerNo = registerNo;
	}
	public String getRegisterDate() {
		return registerDate;
	}
	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}
	public int getRegisterUserId() {
		return registerUserId;
	}
	public void setRegisterUserId(int registerUserId) {
		this.registerUserId = registerUserId;
	}
	public int getServOrderId() {
		return servOrderId;
	}
	public void setServOrderId(int servOrderId) {
		this.servOrderId = servOrderId;
	}
	public int getServDispatchId() {
		return servDispatchId;
	}
	public void setServDispatchId(int servDispatchId) {
		this.servDispatchId = servDispatchId;
	}
	public int getServFeeAmount() {
		return servFeeAmount;
	}
	public void setServFeeAmount(int servFeeAmount) {
		this.servFeeAmount = servFeeAmount;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public int getCompanyId() {
		return companyId;
	}
	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}
	public int getDeptId() {
		return deptId;
	}
	public void setDeptId(int deptId) {
		this.deptId = deptId;
	}
	public int getCreateUserId() {
		return createUserId;
	}
	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public int getLastModifyUserId() {
		return lastModifyUserId;
	}
	public void setLastModifyUserId(int lastModifyUserId) {
		this.lastModifyUserId = lastModifyUserId;
	}
	public String getLastModifyDate() {
		return lastModifyDate;
	}
	public void setLastModifyDate(String lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}
	public int getAuditStatus() {
		return auditStatus;
	}
	public void setAuditStatus(int auditStatus) {
		this.auditStatus = auditStatus;
	}
	public int getVersionId() {
		return versionId;
	}
	public void setVersionId(int versionId) {
		this.versionId = versionId;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	public String getRegisterUserName() {
		return registerUserName;
	}
	public void setRegisterUserName(String registerUserName) {
		this.registerUserName = registerUserName;
	}
	public String getModeName() {
		return modeName;
	}
	public void setModeName(String modeName) {
		this.modeName = modeName;
	}
	public String getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	public String getServDispatchNo() {
		return servDispatchNo;
	}
	public void setServDispatchNo(String servDispatchNo) {
		this.servDispatchNo = servDispatchNo;
	}
	
}
