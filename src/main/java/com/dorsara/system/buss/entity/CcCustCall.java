/*
 * Holds one customer call record as plain mutable state, and each private field has a getter and
 * setter that store or return the value unchanged. Nothing here validates, defaults or derives a
 * value. The identifiers, codes and flags are ints that read 0 until set, while the two attachment
 * ids and the work hours are wrappers that read null until set. Dates, periods, coordinates and
 * addresses are Strings, so no format is checked here.
 */
package com.dorsara.system.buss.entity;

import java.io.Serializable;

/**
 * The class is Serializable with a fixed serialVersionUID of 1, so adding or removing fields keeps
 * older serialized instances readable, and a field absent from the stream keeps its default.
 * Changing a field's type breaks reading those instances. No equals or hashCode is defined, so two
 * instances with the same callId still compare unequal.
 */
public class CcCustCall implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Reads zero until set, so an id of 0 cannot be told apart from one never assigned.
	 */
	private int callId;

	private String callNo;

	private int callTypeId;

	private String callDate;

	private int linkmanId;

	private String linkmanName;

	private String phoneNumber;

	private int custId;

	private int machineId;

	private int productId;

	private int modelId;

	private String serialNo;

	private String ccUniqueid;

	private String remark;

	/**
	 * Any int is stored, and this class does not restrict which audit states are valid.
	 */
	private int auditStatus;

	/**
	 * accountingDate and accountingPeriod are separate Strings, and nothing here keeps them
	 * consistent with each other or with isAccounting.
	 */
	private String accountingDate;

	private String accountingPeriod;

	private int accountingUserId;

	/**
	 * It is an int rather than a boolean, so any integer can be stored, not only two states.
	 */
	private int isAccounting;

	/**
	 * It is a Double wrapper, so it can be null when no hours are recorded, unlike the int fields.
	 * Unboxing it to double without a null check throws NullPointerException.
	 */
	private Double workHours;

	private String workAddress;

	private String faultDesc;

	/**
	 * Free text carried with the record, and no method in this class writes it.
	 */
	private String errorMsg;

	private int servTypeId;

	private int divisionId;

	private String state;

	private int createUserId;

	private String servicerTelNo;

	/**
	 * Coordinates are held as one String rather than two numbers, so their split and format are
	 * set by whoever calls the setter.
	 */
	private String longLatVal;

	private String longLatAddress;

	/**
	 * picAttachId and auditAttachId are Long wrappers and read null while no attachment is linked.
	 */
	private Long picAttachId;

	private Long auditAttachId;

	/**
	 * Stored as given, and like the other int fields it reads 0 when unset.
	 */
	private int evatype;

	public Long getPicAttachId() {
		return picAttachId;
	}

	public void setPicAttachId(Long picAttachId) {
		this.picAttachId = picAttachId;
	}

	public Long getAuditAttachId() {
		return auditAttachId;
	}

	public void setAuditAttachId(Long auditAttachId) {
		this.auditAttachId = auditAttachId;
	}

	public String getLongLatVal() {
		return longLatVal;
	}

	public void setLongLatVal(String longLatVal) {
		this.longLatVal = longLatVal;
	}

	public String getLongLatAddress() {
		return longLatAddress;
	}

	public void setLongLatAddress(String longLatAddress) {
		this.longLatAddress = longLatAddress;
	}

	/**
	 * Static accessor that always returns the serialization id 1 and reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getCallId() {
		return callId;
	}

	public void setCallId(int callId) {
		this.callId = callId;
	}

	public String getCallNo() {
		return callNo;
	}

	public void setCallNo(String callNo) {
		this.callNo = callNo;
	}

	public int getCallTypeId() {
		return callTypeId;
	}

	public void setCallTypeId(int callTypeId) {
		this.callTypeId = callTypeId;
	}

	public String getCallDate() {
		return callDate;
	}

	public void setCallDate(String callDate) {
		this.callDate = callDate;
	}

	public int getLinkmanId() {
		return linkmanId;
	}

	public void setLinkmanId(int linkmanId) {
		this.linkmanId = linkmanId;
	}

	public String getLinkmanName() {
		return linkmanName;
	}

	public void setLinkmanName(String linkmanName) {
		this.linkmanName = linkmanName;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public int getCustId() {
		return custId;
	}

	public void setCustId(int custId) {
		this.custId = custId;
	}

	public int getMachineId() {
		return machineId;
	}

	public void setMachineId(int machineId) {
		this.machineId = machineId;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getModelId() {
		return modelId;
	}

	public void setModelId(int modelId) {
		this.modelId = modelId;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getCcUniqueid() {
		return ccUniqueid;
	}

	public void setCcUniqueid(String ccUniqueid) {
		this.ccUniqueid = ccUniqueid;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(int auditStatus) {
		this.auditStatus = auditStatus;
	}

	public String getAccountingDate() {
		return accountingDate;
	}

	public void setAccountingDate(String accountingDate) {
		this.accountingDate = accountingDate;
	}

	public String getAccountingPeriod() {
		return accountingPeriod;
	}

	public void setAccountingPeriod(String accountingPeriod) {
		this.accountingPeriod = accountingPeriod;
	}

	public int getAccountingUserId() {
		return accountingUserId;
	}

	public void setAccountingUserId(int accountingUserId) {
		this.accountingUserId = accountingUserId;
	}

	public int getIsAccounting() {
		return isAccounting;
	}

	public void setIsAccounting(int isAccounting) {
		this.isAccounting = isAccounting;
	}

	public Double getWorkHours() {
		return workHours;
	}

	public void setWorkHours(Double workHours) {
		this.workHours = workHours;
	}

	public String getWorkAddress() {
		return workAddress;
	}

	public void setWorkAddress(String workAddress) {
		this.workAddress = workAddress;
	}

	public String getFaultDesc() {
		return faultDesc;
	}

	public void setFaultDesc(String faultDesc) {
		this.faultDesc = faultDesc;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public int getServTypeId() {
		return servTypeId;
	}

	public void setServTypeId(int servTypeId) {
		this.servTypeId = servTypeId;
	}

	public int getDivisionId() {
		return divisionId;
	}

	public void setDivisionId(int divisionId) {
		this.divisionId = divisionId;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public int getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public String getServicerTelNo() {
		return servicerTelNo;
	}

	public void setServicerTelNo(String servicerTelNo) {
		this.servicerTelNo = servicerTelNo;
	}

	public int getEvatype() {
		return evatype;
	}

	public void setEvatype(int evatype) {
		this.evatype = evatype;
	}

}
