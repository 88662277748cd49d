/*
 * Serializable bean for a questionnaire's head: its id, title and description, a start and an end
 * time held as strings, and an integer status, each with a plain getter and setter.
 */
package com.example.jereh.model;

import java.io.Serializable;

/**
 * Questionnaire (paper head).
 */
public class PhoneQuestionEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private int headId;
	private String headTitle;
	private String headDesc;
	/**
	 * The times are text, so any comparison of them is left to the code that reads them.
	 */
	private String startTime;
	private String endTime;
	/**
	 * status is a bare int whose codes this bean does not define; when unset it reads 0.
	 */
	private int status;

	public int getHeadId() {
		return headId;
	}

	public void setHeadId(int headId) {
		this.headId = headId;
	}

	public String getHeadTitle() {
		return headTitle;
	}

	public void setHeadTitle(String headTitle) {
		this.headTitle = headTitle;
	}

	public String getHeadDesc() {
		return headDesc;
	}

	public void setHeadDesc(String headDesc) {
		this.headDesc = headDesc;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
