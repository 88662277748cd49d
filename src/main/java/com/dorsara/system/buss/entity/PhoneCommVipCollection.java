/*
 * A serializable record of three int fields and two String fields. Each getter returns its field
 * directly and each setter stores the argument unchanged, with no checks. An int that was never
 * set reads as 0, and a String that was never set reads as null.
 */
package com.dorsara.system.buss.entity;

import java.io.Serializable;

/**
 * 描述 ：采集列表
 */
public class PhoneCommVipCollection implements Serializable {

	/**
	 * An explicit UID keeps copies already serialized readable after a recompile. If this value
	 * changes, reading those copies fails with InvalidClassException.
	 */
	private static final long serialVersionUID = 5113474534448214426L;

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

	public String getBussinessNo() {
		return bussinessNo;
	}

	public void setBussinessNo(String bussinessNo) {
		this.bussinessNo = bussinessNo;
	}

	public int getBillId() {
		return billId;
	}

	public void setBillId(int billId) {
		this.billId = billId;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	/**
	 * 主键字段名
	 */
	public static final String primaryKey = "seqId";

	private int seqId;
	private int vipId;
	private String bussinessNo;
	private int billId;
	private String createDate;
}
