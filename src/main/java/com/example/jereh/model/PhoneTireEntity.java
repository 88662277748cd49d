/*
 * Serializable bean for one tire in a sale record: its tire, spec and pattern numbers as text, and
 * its points, status and isTrans values as ints, each with a getter and setter.
 */
package com.example.jereh.model;

import java.io.Serializable;

/**
 * A tire of a sale record.
 */
public class PhoneTireEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tireNo;
	private String specNo;
	private String patternNo;
	private int points;
	private int status;
	/**
	 * isTrans is an int rather than a boolean, so the code values it carries are set by the
	 * caller; when unset it is 0.
	 */
	private int isTrans;

	public String getTireNo() {
		return tireNo;
	}

	public void setTireNo(String tireNo) {
		this.tireNo = tireNo;
	}

	public String getSpecNo() {
		return specNo;
	}

	public void setSpecNo(String specNo) {
		this.specNo = specNo;
	}

	public String getPatternNo() {
		return patternNo;
	}

	public void setPatternNo(String patternNo) {
		this.patternNo = patternNo;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getIsTrans() {
		return isTrans;
	}

	public void setIsTrans(int isTrans) {
		this.isTrans = isTrans;
	}
}
