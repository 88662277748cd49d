/*
 * Holds one score record for a member, identified by seqId, with getters and setters that store
 * values unchanged.
 */
package com.dorsara.system.buss.entity;

import java.io.Serializable;

public class CustUserScoreRecord implements Serializable {

	/**
	 * Its text equals the seqId field name, so it must be kept matching if that field is renamed.
	 */
	public static final String primaryKey = "seqId";

	private static final long serialVersionUID = 1L;

	private int seqId;

	private int vipId;

	/**
	 * The score is a String, so any arithmetic on it needs parsing first, and parsing fails on
	 * non-numeric text.
	 */
	private String score;

	private String bussiness;

	private String createDate;

	private String errorMsg;

	public int getSeqId() {
		return seqId;
	}

	public void setSeqId(int seqId) {
		this.seqId = seqId;
	}

	public int getVipId() {
		return vipId;
	}

	public void setVipId(int vipId) {
		this.vipId = vipId;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getBussiness() {
		return bussiness;
	}

	public void setBussiness(String bussiness) {
		this.bussiness = bussiness;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

}
