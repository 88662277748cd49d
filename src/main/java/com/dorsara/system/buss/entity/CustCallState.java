/*
 * Collects the timeline of one customer call in a single object: the call, confirmation, dispatch,
 * start, arrival, pause, restart, completion and evaluation times, with the addresses and the
 * evaluation text. Every time is a String and every setter stores its argument unchanged. No
 * ordering between the times and no date format is checked.
 */
package com.dorsara.system.buss.entity;

import java.io.Serializable;

public class CustCallState implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This is the only primitive field, so it reads 0 until set, while each String field reads
	 * null and a null time marks a value never set.
	 */
	private int callId;// 客户来电ID

	/**
	 * A String here, whereas CcCustCallEvaluation keeps the evaluation type as a Long id, so
	 * moving values between the two needs a conversion.
	 */
	private String evaluationType;// 评价类型

	private String evaluationContent;// 评价内容

	private String startDate;// 开始时间

	private String startAddress;// 开始时地址

	private String arriveDate;// 抵达时间

	private String workAddress;// 抵达时地址

	private String endDate;// 服务完成时间

	/**
	 * Holds a name as text, not a user id.
	 */
	private String mainEngineer;// 主机处理工程师

	private String servOrderDate;// 负责人确定时间

	private String dispatchDate;// 调度派工时间

	/**
	 * haltDate, reStartDate and reWorkAddress each hold one value, so an instance fits only one
	 * pause and one restart, and a later call to a setter overwrites the earlier value.
	 */
	private String haltDate;// 暂停时间

	private String reStartDate;// 再次调试时间

	private String reWorkAddress;// 再次抵达时地址

	private String evaDate;// 客户评价时间

	private String callDate;// 来电时间

	private String confirmDate;// 服务工程师确认时间

	public String getEvaDate() {
		return evaDate;
	}

	public void setEvaDate(String evaDate) {
		this.evaDate = evaDate;
	}

	public String getEvaluationType() {
		return evaluationType;
	}

	public void setEvaluationType(String evaluationType) {
		this.evaluationType = evaluationType;
	}

	public String getEvaluationContent() {
		return evaluationContent;
	}

	public void setEvaluationContent(String evaluationContent) {
		this.evaluationContent = evaluationContent;
	}

	public int getCallId() {
		return callId;
	}

	public void setCallId(int callId) {
		this.callId = callId;
	}

	public String getServOrderDate() {
		return servOrderDate;
	}

	public void setServOrderDate(String servOrderDate) {
		this.servOrderDate = servOrderDate;
	}

	public String getDispatchDate() {
		return dispatchDate;
	}

	public void setDispatchDate(String dispatchDate) {
		this.dispatchDate = dispatchDate;
	}

	public String getMainEngineer() {
		return mainEngineer;
	}

	public void setMainEngineer(String mainEngineer) {
		this.mainEngineer = mainEngineer;
	}

	public String getConfirmDate() {
		return confirmDate;
	}

	public void setConfirmDate(String confirmDate) {
		this.confirmDate = confirmDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getStartAddress() {
		return startAddress;
	}

	public void setStartAddress(String startAddress) {
		this.startAddress = startAddress;
	}

	public String getArriveDate() {
		return arriveDate;
	}

	public void setArriveDate(String arriveDate) {
		this.arriveDate = arriveDate;
	}

	public String getWorkAddress() {
		return workAddress;
	}

	public void setWorkAddress(String workAddress) {
		this.workAddress = workAddress;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getHaltDate() {
		return haltDate;
	}

	public void setHaltDate(String haltDate) {
		this.haltDate = haltDate;
	}

	public String getReStartDate() {
		return reStartDate;
	}

	public void setReStartDate(String reStartDate) {
		this.reStartDate = reStartDate;
	}

	public String getReWorkAddress() {
		return reWorkAddress;
	}

	public void setReWorkAddress(String reWorkAddress) {
		this.reWorkAddress = reWorkAddress;
	}

	/**
	 * Static method that returns the fixed serialization id 1 and touches no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getCallDate() {
		return callDate;
	}

	public void setCallDate(String callDate) {
		this.callDate = callDate;
	}

}
