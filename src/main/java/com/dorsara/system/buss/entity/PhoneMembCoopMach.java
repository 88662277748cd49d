/*
 * A serializable record for one machine entry belonging to a group. It holds numeric ids,
 * descriptive strings, nullable Double coordinates and the owning group's id. Every accessor is a
 * direct field read or write, with no checks. The id fields are ints that read as 0 when unset,
 * while the Strings and Doubles read as null.
 */
package com.dorsara.system.buss.entity;

import java.io.Serializable;

/**
 * 描述 ：合作社劳动力列表
 */
public class PhoneMembCoopMach implements Serializable {

	/**
	 * This value is shared with two other classes, but UIDs are matched per class. Altering it
	 * only affects deserialization of previously stored instances of this class.
	 */
	private static final long serialVersionUID = 5124504964391674519L;

	public int getSeqId() {
		return seqId;
	}

	public void setSeqId(int seqId) {
		this.seqId = seqId;
	}
 
	public int getMachineId() {
		return machineId;
	}

	public void setMachineId(int machineId) {
		this.machineId = machineId;
	}

	/**
	 * workId is stored independently of machineId and seqId. No code here relates them or checks
	 * that they are unique.
	 */
	public int getWorkId() {
		return workId;
	}

	public void setWorkId(int workId) {
		this.workId = workId;
	}

	public int getVipId() {
		return vipId;
	}

	public void setVipId(int vipId) {
		this.vipId = vipId;
	}

	public int getMachineTypeId() {
		return machineTypeId;
	}

	public void setMachineTypeId(int machineTypeId) {
		this.machineTypeId = machineTypeId;
	}

	public int getBrandId() {
		return brandId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public int getStandardId() {
		return standardId;
	}

	public void setStandardId(int standardId) {
		this.standardId = standardId;
	}

	public String getModelNo() {
		return modelNo;
	}

	public void setModelNo(String modelNo) {
		this.modelNo = modelNo;
	}

	public int getMachineNumber() {
		return machineNumber;
	}

	public void setMachineNumber(int machineNumber) {
		this.machineNumber = machineNumber;
	}

	public String getLinkman() {
		return linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public String getTelNo() {
		return telNo;
	}

	public void setTelNo(String telNo) {
		this.telNo = telNo;
	}

	/**
	 * The coordinates are boxed Doubles and stay null until set. Unboxing them before that throws
	 * NullPointerException.
	 */
	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	/**
	 * The type, brand and standard names sit beside their numeric ids with nothing keeping them in
	 * step. Changing an id leaves the old name in place unless the matching name is also set.
	 */
	public String getMachineTypeName() {
		return machineTypeName;
	}

	public void setMachineTypeName(String machineTypeName) {
		this.machineTypeName = machineTypeName;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getStandardName() {
		return standardName;
	}

	public void setStandardName(String standardName) {
		this.standardName = standardName;
	}

	/**
	 * coopId is a primitive int, so an entry that was never assigned to a group reads as 0 rather
	 * than null.
	 */
	public int getCoopId() {
		return coopId;
	}

	public void setCoopId(int coopId) {
		this.coopId = coopId;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	private int seqId;
	private int machineId;
	private int workId;
	private int vipId;
	private int machineTypeId;
	private int brandId;
	private int standardId;
	private String modelNo;
	private int machineNumber;
	private String linkman;
	private String telNo;
	private Double longitude;
	private Double latitude;
	private String serialNo;
	private String machineTypeName;
	private String brandName;
	private String standardName;
	private String errorMsg;
	private int coopId;
}
