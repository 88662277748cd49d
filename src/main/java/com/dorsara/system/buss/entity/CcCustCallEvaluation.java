/*
 * Carries one evaluation linked to a call through callId, and its getters and setters store values
 * unchanged with no checks.
 */
package com.dorsara.system.buss.entity;

import java.io.Serializable;

public class CcCustCallEvaluation implements Serializable {

	private static final long serialVersionUID = 1L;

	private int callId;

	private Long evaluationTypeId;// 评价类型

	private String evaluationContent;// 评价内容

	/**
	 * This is a Long, whereas CcCustCall holds its audit status as an int. Copying between the two
	 * needs a conversion and a null check, since this field reads null until set.
	 */
	private Long auditStatus;// 审核状态

	private int createUserId;// 创建用户id

	public int getCallId() {
		return callId;
	}

	public void setCallId(int callId) {
		this.callId = callId;
	}

	public Long getEvaluationTypeId() {
		return evaluationTypeId;
	}

	public void setEvaluationTypeId(Long evaluationTypeId) {
		this.evaluationTypeId = evaluationTypeId;
	}

	public String getEvaluationContent() {
		return evaluationContent;
	}

	public void setEvaluationContent(String evaluationContent) {
		this.evaluationContent = evaluationContent;
	}

	public Long getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(Long auditStatus) {
		this.auditStatus = auditStatus;
	}

	public int getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

}
