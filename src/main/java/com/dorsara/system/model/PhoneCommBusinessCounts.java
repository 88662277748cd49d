package com.dorsara.system.model;

import java.io.Serializable;

/**
 * 
 * @ClassName: PhoneCommBusinessCounts 
 * @Description: 业务统计实体
 */
public class PhoneCommBusinessCounts implements Serializable {
 
	private static final long serialVersionUID = 1L;

	/** 待审批流程. */
	private int commWorkflow;
	
	/** 待确认派工信息. */
	private int servDispatchConfirm;
	
	/** 待开始服务. */
	private int servDispatchStart;
	
	/** 待到达服务. */
	private int servDispatchArrive;
	
	/** 待结束服务. */
	private int servDispatchEnd;
	
	/** 按揭业务待调拨配货管理. */
	private int creFundpressDispatch;
	
	/** 待签收的客户信息. */
	private int creCustStanding;

	/**
	 * 获取待审批流程
	 * @return
	 */
	public int getCommWorkflow() {
		return commWorkflow;
	}

	/**
	 * 设置待审批流程
	 * @param commWorkflow
	 */
	public void setCommWorkflow(int commWorkflow) {
		this.commWorkflow = commWorkflow;
	}

	/**
	 * 获取待确认派工信息
	 * @return
	 */
	public int getServDispatchConfirm() {
		return servDispatchConfirm;
	}

	/**
	 * 设置待确认派工信息
	 * @param servDispatchConfirm
	 */
	public void setServDispatchConfirm(int servDispatchConfirm) {
		this.servDispatchConfirm = servDispatchConfirm;
	}

	/**
	 * 获取待开始服务信息
	 * @return
	 */
	public int getServDispatchStart() {
		return servDispatchStart;
	}

	/**
	 * 设置待开始服务信息
	 * @param servDispatchStart
	 */
	public void setServDispatchStart(int servDispatchStart) {
		this.servDispatchStart = servDispatchStart;
	}

	/**
	 * 获取待到达服务信息
	 * @return
	 */
	public int getServDispatchArrive() {
		return servDispatchArrive;
	}

	/**
	 * 设置待到达服务信息
	 * @param servDispatchArrive
	 */
	public void setServDispatchArrive(int servDispatchArrive) {
		this.servDispatchArrive = servDispatchArrive;
	}

	/**
	 * 获取待结束服务信息
	 * @return
	 */
	public int getServDispatchEnd() {
		return servDispatchEnd;
	}

	/**
	 * 设置待结束服务信息
	 * @param servDispatchEnd
	 */
	public void setServDispatchEnd(int servDispatchEnd) {
		this.servDispatchEnd = servDispatchEnd;
	}

	/**
	 * 获取按揭业务待调拨配货管理
	 * @return
	 */
	public int getCreFundpressDispatch() {
		return creFundpressDispatch;
	}

	/**
	 * 设置按揭业务待调拨配货管理
	 * @param creFundpressDispatch
	 */
	public void setCreFundpressDispatch(int creFundpressDispatch) {
		this.creFundpressDispatch = creFundpressDispatch;
	}

	/**
	 * 获取待签收的客户信息
	 * @return
	 */
	public int getCreCustStanding() {
		return creCustStanding;
	}

	/**
	 * 设置待签收的客户信息
	 * @param creCustStanding
	 */
	public void setCreCustStanding(int creCustStanding) {
		this.creCustStanding = creCustStanding;
	}

}
