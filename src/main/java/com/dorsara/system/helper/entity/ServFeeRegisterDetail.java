/*
 * Serializable holder for one line of a service fee register, with getters and setters only. It
 * records which register and fee type the line refers to, the registered and confirmed amounts,
 * and the audit fields.
 */
package com.dorsara.system.helper.entity;

import java.io.Serializable;

public class ServFeeRegisterDetail implements Serializable {

	/**
	 * A fixed serialVersionUID of 1L keeps earlier serialized copies readable; changing it breaks
	 * them.
	 */
	private static final long serialVersionUID = 1L;
	private int seqId;
	/**
	 * registerId is a plain int: nothing here checks that a matching register exists, and an unset
	 * value reads as 0.
	 */
	private int registerId;
	private int feeTypeId;
	/**
	 * Both amounts are doubles, so sums can show binary rounding; for example, 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	private double registerAmount;
	private double confirmAmount;
	private String remark;
	private int createUserId;
	private String createDate;
	private int lastModifyUserId;
	private String lastModifyDate;
	private int versionId;
	
	/**
	 * Error text is held and returned as is; nothing in this class sets it.
	 */
	private String errorMsg;
	/**
	 * feeTypeName and codeName are text values carried next to feeTypeId and stay null until set.
	 */
	private String feeTypeName;
	private String codeName;
	
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	public int getSeqId() {
		return seqId;
	}
	public void setSeqId(int seqId) {
		this.seqId = seqId;
	}
	public int getRegisterId() {
		return registerId;
	}
	public void setRegisterId(int registerId) {
		this.registerId = registerId;
	}
	public int getFeeTypeId() {
		return feeTypeId;
	}
	public void setFeeTypeId(int feeTypeId) {
		this.feeTypeId = feeTypeId;
	}
	public double getRegisterAmount() {
		return registerAmount;
	}
	public void setRegisterAmount(double registerAmount) {
		this.registerAmount = registerAmount;
	}
	public double getConfirmAmount() {
		return confirmAmount;
	}
	public void setConfirmAmount(double confirmAmount) {
		this.confirmAmount = confirmAmount;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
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
	public int getVersionId() {
		return versionId;
	}
	public void setVersionId(int versionId) {
		this.versionId = versionId;
	}
	public String getFeeTypeName() {
		return feeTypeName;
	}
	public void setFeeTypeName(String feeTypeName) {
		this.feeTypeName = feeTypeName;
	}
	public String getCodeName() {
		return codeName;
	}
	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}
}
