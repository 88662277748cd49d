/*
 * Holds one part order as plain mutable state: order number, customer contact and address, audit
 * status, creating department, member id, and the creating and submitting users with their times.
 * Getters and setters store and return values unchanged with no checks. The int ids read 0 and the
 * Strings read null until set.
 */
package com.dorsara.system.buss.entity;

import java.io.Serializable;

public class CustPartOrder implements Serializable {

	/**
	 * A public constant whose text equals the name of the partOrderId field. Renaming that field
	 * without changing this string leaves the two out of step.
	 */
	public static final String primaryKey = "partOrderId";

	private static final long serialVersionUID = 1L;

	private int partOrderId;// 零件订单ID

	private String partOrderNo;// 订单号

	private String companyName;// 公司名称

	private String custName;// 客户姓名

	private String phone;// 手机

	private String custArea;// 客户地址

	private String remark;// 备注

	/**
	 * Any int is stored, and this class does not enforce which values are valid.
	 */
	private int auditStatus;// 审核状态

	private int deptId;// 创建部门

	private int vipId;// 会员ID

	private String createDate;// 创建日期

	private int createUserId;// 创建人ID

	private int sendUserId;// 提交人ID

	/**
	 * This is a String, not a date type, so its format is whatever the caller passes, and the same
	 * holds for createDate.
	 */
	private String sendUserDate;// 提交时间

	/**
	 * Free text carried alongside the order, and nothing in this class sets it.
	 */
	private String errorMsg;

	public int getPartOrderId() {
		return partOrderId;
	}

	public void setPartOrderId(int partOrderId) {
		this.partOrderId = partOrderId;
	}

	public String getPartOrderNo() {
		return partOrderNo;
	}

	public void setPartOrderNo(String partOrderNo) {
		this.partOrderNo = partOrderNo;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCustArea() {
		return custArea;
	}

	public void setCustArea(String custArea) {
		this.custArea = custArea;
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

	public int getDeptId() {
		return deptId;
	}

	public void setDeptId(int deptId) {
		this.deptId = deptId;
	}

	public int getVipId() {
		return vipId;
	}

	public void setVipId(int vipId) {
		this.vipId = vipId;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public int getSendUserId() {
		return sendUserId;
	}

	public void setSendUserId(int sendUserId) {
		this.sendUserId = sendUserId;
	}

	public String getSendUserDate() {
		return sendUserDate;
	}

	public void setSendUserDate(String sendUserDate) {
		this.sendUserDate = sendUserDate;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public int getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

}
