/*
 * Describes one pending workflow task shown on a phone: business number and name, record key,
 * message, user, access path, allowed operation, summary text and summary list, creation date,
 * instance and task ids, and a list of key-value pairs. Every accessor stores or returns its value
 * unchanged.
 */
package com.dorsara.system.model;

import java.util.List;

public class PhoneCommWorkflowTask {
	
	private String bussinessNo; // 业务编号
	private String bussinessName; // 名称
	/**
	 * The ids are Integer objects, so unset ones read null rather than 0, and unboxing a null into
	 * an int throws NullPointerException.
	 */
	private Integer keyId; // 主键
	private String taskMsg; // 流程信息
	private Integer userId; // 流程用户
	private String sysPath; // 标准流程访问地址
	/**
	 * operation is a primitive int, unlike the Integer ids, so it reads 0 when unset and is never
	 * null.
	 */
	private int operation; // 允许的操作
	private String summary; // 摘要
	/**
	 * The list getters return the stored list itself, so changes made through a returned list show
	 * up in this object.
	 */
	private List<PhoneWorkflowTaskSummary> sumList;
	/**
	 * The creation time is plain text; nothing here parses or validates it.
	 */
	private String createDate; // 创建时间
	private Integer instanceId; // 实例
	private Integer workflowTaskId; // 流程任务表ID
	private List<KeyValuePair> pairList;

	public Integer getWorkflowTaskId() {
		return workflowTaskId;
	}

	public void setWorkflowTaskId(Integer workflowTaskId) {
		this.workflowTaskId = workflowTaskId;
	}

	public Integer getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(Integer instanceId) {
		this.instanceId = instanceId;
	}

	public String getBussinessNo() {
		return bussinessNo;
	}

	public void setBussinessNo(String bussinessNo) {
		this.bussinessNo = bussinessNo;
	}

	public String getBussinessName() {
		return bussinessName;
	}

	public void setBussinessName(String bussinessName) {
		this.bussinessName = bussinessName;
	}

	public Integer getKeyId() {
		return keyId;
	}

	public void setKeyId(Integer keyId) {
		this.keyId = keyId;
	}

	public String getTaskMsg() {
		return taskMsg;
	}

	public void setTaskMsg(String taskMsg) {
		this.taskMsg = taskMsg;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getSysPath() {
		return sysPath;
	}

	public void setSysPath(String sysPath) {
		this.sysPath = sysPath;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
	

	public List<PhoneWorkflowTaskSummary> getSumList() {
		return sumList;
	}

	public void setSumList(List<PhoneWorkflowTaskSummary> sumList) {
		this.sumList = sumList;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public List<KeyValuePair> getPairList() {
		return pairList;
	}

	public void setPairList(List<KeyValuePair> pairList) {
		this.pairList = pairList;
	}

	public int getOperation() {
		return operation;
	}

	public void setOperation(int operation) {
		this.operation = operation;
	}

}
