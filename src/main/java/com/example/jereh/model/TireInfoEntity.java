/*
 * Serializable bean with two ints, status and isPoint, each 0 until set, with plain getters and
 * setters.
 */
package com.example.jereh.model;

import java.io.Serializable;

/**
 * Member state for a tire sale (status, isPoint).
 */
public class TireInfoEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private int status;
	private int isPoint;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getIsPoint() {
		return isPoint;
	}

	public void setIsPoint(int isPoint) {
		this.isPoint = isPoint;
	}
}
