/*
 * Carries what a phone client needs to draw a workflow step: the approval history list, the node
 * info list, a flag for each action button and each button's caption. Four caption getters fall
 * back to fixed Chinese labels when the stored caption is empty. The back-to-last caption and all
 * flags are returned as stored.
 */
package com.dorsara.system.model;

import com.dorsara.platform.tools.JEREHCommonStrTools;

import java.util.List;

public class PhoneCommWorkflowInfo {
	private List<PhoneCommWorkflowHistory> hisList;

	/* 提交按钮 */
	private Boolean confirm;

	/* 撤销按钮 */
	private Boolean reject;

	/* 返回上一步按钮 */
	private Boolean backlast;

	/* 终止流程按钮 */
	private Boolean cancel;

	/* 查看历史 */
	private Boolean history;

	/* 提交 */
	private String forwardName;

	/* 撤销 */
	private String preName;

	/* 终止流程 */
	private String cancelName;

	/* 返回上一步 */
	private String backlastName;

	/* 查看历史 */
	private String historyName;

	private List<PhoneCommWorkflowNodeInfo> nodeInfoList;

	public String getForwardName() {
		// Returns the fixed label 提交 only if JEREHCommonStrTools.getFormatStr turns the caption
		// into an empty string; otherwise it returns the raw stored value, not the formatted one.
		// The other defaulting caption getters work the same way.
		return JEREHCommonStrTools.getFormatStr(forwardName).equals("") ? "提交"
				: forwardName;
	}

	public void setForwardName(String forwardName) {
		this.forwardName = forwardName;
	}

	/**
	 * The flags are Boolean objects, so an unset flag returns null, and unboxing it into a boolean
	 * throws NullPointerException.
	 */
	public Boolean getConfirm() {
		return confirm;
	}

	public void setConfirm(Boolean confirm) {
		this.confirm = confirm;
	}

	public String getPreName() {
		return JEREHCommonStrTools.getFormatStr(preName).equals("") ? "撤销"
				: preName;
	}

	public void setPreName(String preName) {
		this.preName = preName;
	}

	public Boolean getReject() {
		return reject;
	}

	public void setReject(Boolean reject) {
		this.reject = reject;
	}

	public String getCancelName() {
		return JEREHCommonStrTools.getFormatStr(cancelName).equals("") ? "终止流程"
				: cancelName;
	}

	public void setCancelName(String cancelName) {
		this.cancelName = cancelName;
	}

	public Boolean getCancel() {
		return cancel;
	}

	public void setCancel(Boolean cancel) {
		this.cancel = cancel;
	}

	public String getHistoryName() {
		return JEREHCommonStrTools.getFormatStr(historyName).equals("") ? "查看审批记录"
				: historyName;
	}

	public void setHistoryName(String historyName) {
		this.historyName = historyName;
	}

	public Boolean getHistory() {
		return history;
	}

	public void setHistory(Boolean history) {
		this.history = history;
	}

	public String getBacklastName() {
		// Unlike the other captions, this one has no default label, so it returns null when it was
		// never set.
		return backlastName;
	}

	public void setBacklastName(String backlastName) {
		this.backlastName = backlastName;
	}

	public Boolean getBacklast() {
		return backlast;
	}

	public void setBacklast(Boolean backlast) {
		this.backlast = backlast;
	}

	public List<PhoneCommWorkflowNodeInfo> getNodeInfoList() {
		return nodeInfoList;
	}

	public void setNodeInfoList(List<PhoneCommWorkflowNodeInfo> nodeInfoList) {
		this.nodeInfoList = nodeInfoList;
	}

	public List<PhoneCommWorkflowHistory> getHisList() {
		return hisList;
	}

	public void setHisList(List<PhoneCommWorkflowHistory> hisList) {
		this.hisList = hisList;
	}

}
