/*
 * Carries the outcome of a service call as a code, a message for the user and any payload; all
 * three stay null until set.
 */
package com.dorsara.platform.activity.utils;

import java.io.Serializable;

/**
 * Envelope of a service call: result code (PlatformConstans.CodeFactroy), user message and payload.
 */
public class DataControlResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private String resultCode;
	private String resultMessage;
	/**
	 * Untyped: readers cast it, as the login screen casts it to PhoneCommVipInfo.
	 */
	private Object resultObject;

	public DataControlResult() {
	}

	/**
	 * Leaves resultObject null; callers that need a payload set it afterwards.
	 */
	public DataControlResult(String resultCode, String resultMessage) {
		this.resultCode = resultCode;
		this.resultMessage = resultMessage;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public Object getResultObject() {
		return resultObject;
	}

	public void setResultObject(Object resultObject) {
		this.resultObject = resultObject;
	}
}
