/*
 * A serializable snapshot of per-member summary values: counters, scores, a sign-in flag stored as
 * an int, a version name, a level name and an error message. Each accessor is a direct field read
 * or write with no computation, so every value comes from whatever code fills the object. Unset
 * counters read as 0 and unset Strings as null.
 */
package com.dorsara.system.buss.entity;

import java.io.Serializable;

/**
 * 描述 ：会员中心信息
 */
public class PhoneVipCenterInfo implements Serializable {

	/**
	 * With the UID fixed at 1L, deserialization accepts older serialized copies as long as the
	 * value is unchanged, even if fields were added or removed since.
	 */
	private static final long serialVersionUID = 1L;

	public int getWorkCount() {
		return workCount;
	}

	public void setWorkCount(int workCount) {
		this.workCount = workCount;
	}

	/**
	 * fullScore and remainScore are separate ints. Nothing here computes one from the other or
	 * keeps remainScore within fullScore.
	 */
	public int getFullScore() {
		return fullScore;
	}

	public void setFullScore(int fullScore) {
		this.fullScore = fullScore;
	}

	public int getRemainScore() {
		return remainScore;
	}

	public void setRemainScore(int remainScore) {
		this.remainScore = remainScore;
	}

	public int getContinueSum() {
		return continueSum;
	}

	public void setContinueSum(int continueSum) {
		this.continueSum = continueSum;
	}

	public int getMachCount() {
		return machCount;
	}

	public void setMachCount(int machCount) {
		this.machCount = machCount;
	}

	public int getStationCount() {
		return stationCount;
	}

	public void setStationCount(int stationCount) {
		this.stationCount = stationCount;
	}

	public int getCooCount() {
		return cooCount;
	}

	public void setCooCount(int cooCount) {
		this.cooCount = cooCount;
	}

	/**
	 * isSign is an int rather than a boolean, so any int is accepted and no mapping to true or
	 * false is defined in this class.
	 */
	public int getIsSign() {
		return isSign;
	}

	public void setIsSign(int isSign) {
		this.isSign = isSign;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public int getRepairCount() {
		return repairCount;
	}

	public void setRepairCount(int repairCount) {
		this.repairCount = repairCount;
	}

	public int getTradeCount() {
		return tradeCount;
	}

	public void setTradeCount(int tradeCount) {
		this.tradeCount = tradeCount;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	/**
	 * 主键字段名
	 */
	public static final String primaryKey = "seqId";

	/**
	 * Every counter is a primitive int starting at 0, so a counter that was never filled is
	 * indistinguishable from a real count of zero.
	 */
	private int workCount;
	private int fullScore;
	private int remainScore;
	private int continueSum;
	private int machCount;
	private int stationCount;
	private int cooCount;
	private int isSign;
	private String versionName;
	private int repairCount;
	private int tradeCount;
	private String errorMsg;
	private String levelName;
}
