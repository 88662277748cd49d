package com.example.jereh.model;

import java.io.Serializable;

/**
 * Login session user; errorMsg collects form messages.
 */
public class UserEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This is null until a form message is set.
	 */
	private String errorMsg;

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
