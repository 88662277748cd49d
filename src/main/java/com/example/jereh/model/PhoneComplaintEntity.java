/*
 * Carries one complaint record: who filed it and how to reach them, its type and explanation, who
 * handled it, when, with what status and explanation, plus audit fields, company, department and
 * role scope, display strings for the type, and a list of attachments. It is a mutable bean whose
 * accessors only store and return values. Two setters are overloaded so that both int and long
 * arguments fill the long type and status fields.
 */
package com.example.jereh.model;

import com.dorsara.system.model.PhoneCommAttachmentDetail;

import java.util.List;

public class PhoneComplaintEntity {
	/**
	 * Ids mix int and long: the complaint, user and version ids are int, while company,
	 * department, role and type codes are long, so copying a long one into an int field needs a
	 * cast that can drop high bits.
	 */
	private int complaintId;
	private String complaintNo;
	private int complainantType;
	private int complainantUser;
	private String complainantPhone;
	private long complaintType;
	private String complaintExplain;
	private long picUrl;
	private int dealUserId;
	/**
	 * Dates and times are plain strings with no parsing or format check, so their format is
	 * whatever the setter receives.
	 */
	private String dealTime;
	private long dealStatus;
	private String dealExplain;
	private String complainantDate;
	private String remark;
	private int createUserId;
	private String createDate;
	private int lastModifyUserId;
	private String lastModifyDate;
	private int versionId;
	private long companyId;
	private long deptId;
	private long roleTypeId;
	private long roleType;
	
	/**
	 * complaintTypeName and complaintTypeShow are text kept beside the numeric complaintType;
	 * nothing here derives them from it or updates them when it changes.
	 */
	private String complaintTypeName;
	private String complaintTypeShow;
	
	/**
	 * Stored by reference, and null until setAttachList is called.
	 */
	private List<PhoneCommAttachmentDetail> attachList;

	public List<PhoneCommAttachmentDetail> getAttachList() {
		return attachList;
	}
	public void setAttachList(List<PhoneCommAttachmentDetail> attachList) {
		this.attachList = attachList;
	}
	public String getComplaintTypeName() {
		return complaintTypeName;
	}
	public void setComplaintTypeName(String complaintTypeName) {
		this.complaintTypeName = complaintTypeName;
	}
	public String getComplainantDate() {
		return complainantDate;
	}
	public void setComplainantDate(String complainantDate) {
		this.complainantDate = complainantDate;
	}
	public String getComplaintNo() {
		return complaintNo;
	}
	public void setComplaintNo(String complaintNo) {
		this.complaintNo = complaintNo;
	}
	public long getRoleTypeId() {
		return roleTypeId;
	}
	public void setRoleTypeId(long roleTypeId) {
		this.roleTypeId = roleTypeId;
	}
	public long getRoleType() {
		return roleType;
	}
	public void setRoleType(long roleType) {
		this.roleType = roleType;
	}
	public long getCompanyId() {
		return companyId;
	}
	public void setCompanyId(long companyId) {
		this.companyId = companyId;
	}
	public long getDeptId() {
		return deptId;
	}
	public void setDeptId(long deptId) {
		this.deptId = deptId;
	}
	public int getComplaintId() {
		return complaintId;
	}
	public void setComplaintId(int complaintId) {
		this.complaintId = complaintId;
	}
	public int getComplainantType() {
		return complainantType;
	}
	public void setComplainantType(int complainantType) {
		this.complainantType = complainantType;
	}
	public int getComplainantUser() {
		return complainantUser;
	}
	public void setComplainantUser(int complainantUser) {
		this.complainantUser = complainantUser;
	}
	public String getComplainantPhone() {
		return complainantPhone;
	}
	public void setComplainantPhone(String complainantPhone) {
		this.complainantPhone = complainantPhone;
	}
	public long getComplaintType() {
		return complaintType;
	}
	public void setComplaintType(long complaintType) {
		this.complaintType = complaintType;
	}
	
	/**
	 * With both overloads present, an int argument binds to this one and is widened to long. For
	 * example, setComplaintType(3) stores 3L, the same result the long version gives.
	 */
	public void setComplaintType(int complaintType) {
		this.complaintType = complaintType;
	}
	
	public String getComplaintExplain() {
		return complaintExplain;
	}
	public void setComplaintExplain(String complaintExplain) {
		this.complaintExplain = complaintExplain;
	}
	public long getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(long picUrl) {
		this.picUrl = picUrl;
	}
	public int getDealUserId() {
		return dealUserId;
	}
	public void setDealUserId(int dealUserId) {
		this.dealUserId = dealUserId;
	}
	public String getDealTime() {
		return dealTime;
	}
	public void setDealTime(String dealTime) {
		this.dealTime = dealTime;
	}
	public long getDealStatus() {
		return dealStatus;
	}
	public void setDealStatus(long dealStatus) {
		this.dealStatus = dealStatus;
	}
	
	/**
	 * Pairs with the long version the same way setComplaintType does: an int status is widened, so
	 * setDealStatus(2) and setDealStatus(2L) both leave dealStatus equal to 2.
	 */
	public void setDealStatus(int dealStatus) {
		this.dealStatus = dealStatus;
	}
	
	public String getDealExplain() {
		return dealExplain;
	}
	public void setDealExplain(String dealExplain) {
		this.dealExplain = dealExplain;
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
	public String getComplaintTypeShow() {
		return complaintTypeShow;
	}
	public void setComplaintTypeShow(String complaintTypeShow) {
		this.complaintTypeShow = complaintTypeShow;
	}
	
	
}
