/*
 * Holds one discussion subject record as mutable state: title, content, area and location text,
 * the creating, sending and last modifying users with their dates, and a reply count. Each getter
 * and setter returns or stores its field unchanged with no checks. The ids and counts read 0 and
 * attachId reads null until set.
 */
package com.dorsara.system.buss.entity;

import java.io.Serializable;

public class CustBbsSubject implements Serializable {

	/**
	 * Unlike the other entities, this class fixes a specific non-1 serialVersionUID. It must stay
	 * unchanged for previously serialized subjects to keep deserializing.
	 */
	private static final long serialVersionUID = 2091066618070546978L;

	private int subjectId;

	private int subjectTypeId;

	private String subjectTitle;

	private String subjectContent;

	private String submitArea;

	/**
	 * The creator's name is kept beside createUserId, and nothing here keeps the two in step.
	 */
	private String createUserName;

	/**
	 * It is a Long wrapper, so null means no attachment is linked, which the int fields cannot
	 * express.
	 */
	private Long attachId;

	private int auditStatus;

	private String longLatVal;

	private String longLatAddress;

	private int dealerId;

	private int deptId;

	private int createUserId;

	/**
	 * createDate, sendDate and lastModifyDate are Strings with no parsing, so their order and
	 * format depend on whoever sets them.
	 */
	private String createDate;

	private int sendUserId;

	private String sendDate;

	private int lastModifyUserId;

	private String lastModifyDate;

	/**
	 * Stored and returned unchanged, and this class neither increments nor compares it. Any
	 * version check has to happen in the code that reads it.
	 */
	private int versionId;

	private String errorMsg;

	/**
	 * A stored count, not computed from replies held here, and it changes only through
	 * setReplyCount.
	 */
	private int replyCount;

	public int getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public int getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}

	public int getSubjectTypeId() {
		return subjectTypeId;
	}

	public void setSubjectTypeId(int subjectTypeId) {
		this.subjectTypeId = subjectTypeId;
	}

	public String getSubjectTitle() {
		return subjectTitle;
	}

	public void setSubjectTitle(String subjectTitle) {
		this.subjectTitle = subjectTitle;
	}

	public String getSubjectContent() {
		return subjectContent;
	}

	public void setSubjectContent(String subjectContent) {
		this.subjectContent = subjectContent;
	}

	public String getSubmitArea() {
		return submitArea;
	}

	public void setSubmitArea(String submitArea) {
		this.submitArea = submitArea;
	}

	public Long getAttachId() {
		return attachId;
	}

	public void setAttachId(Long attachId) {
		this.attachId = attachId;
	}

	public int getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(int auditStatus) {
		this.auditStatus = auditStatus;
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

	public int getDealerId() {
		return dealerId;
	}

	public void setDealerId(int dealerId) {
		this.dealerId = dealerId;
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

	public int getSendUserId() {
		return sendUserId;
	}

	public void setSendUserId(int sendUserId) {
		this.sendUserId = sendUserId;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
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

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

}
