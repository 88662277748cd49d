/*
 * A serializable record for one machine. It carries ids, descriptive names, location strings,
 * nullable Double coordinates and two boolean flags. Each getter returns its field and each setter
 * stores its argument without validation or conversion. Unset ints read as 0, unset booleans as
 * false, and unset Strings and Doubles as null. Names and ids are independent fields, so a caller
 * that changes one must update the other itself.
 */
package com.dorsara.system.buss.entity;

import java.io.Serializable;

/**
 * 描述 ：劳动力管理列表
 */
public class PhoneMembMach implements Serializable {

	/**
	 * The UID is fixed to keep serialized copies compatible. Changing it causes
	 * InvalidClassException when reading instances serialized earlier.
	 */
	private static final long serialVersionUID = 5124504964391674519L;

	public int getMachineId() {
		return machineId;
	}

	public void setMachineId(int machineId) {
		this.machineId = machineId;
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

	/**
	 * machineNumber is a plain int with no lower bound, so zero and negative counts are accepted
	 * unchanged.
	 */
	public int getMachineNumber() {
		return machineNumber;
	}

	public void setMachineNumber(int machineNumber) {
		this.machineNumber = machineNumber;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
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
	 * A boxed Double, null until set. Unboxing it before a value is stored throws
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

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDisTinct() {
		return disTinct;
	}

	public void setDisTinct(String disTinct) {
		this.disTinct = disTinct;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * attachmentId is an int here, so an unset value reads as 0. PhoneMachRepair keeps the
	 * same-named field as a nullable Long, so converting between the two needs a null check.
	 */
	public int getAttachmentId() {
		return attachmentId;
	}

	public void setAttachmentId(int attachmentId) {
		this.attachmentId = attachmentId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * The getter is named getIsCross rather than isCross. Bean introspection therefore exposes the
	 * property as "isCross", and any mapping by property name must use that spelling.
	 */
	public boolean getIsCross() {
		return isCross;
	}

	public void setIsCross(boolean isCross) {
		this.isCross = isCross;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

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
	 * As with getIsCross, this getter makes introspection name the property "isOwn". An unset flag
	 * reads as false.
	 */
	public boolean getIsOwn() {
		return isOwn;
	}

	public void setIsOwn(boolean isOwn) {
		this.isOwn = isOwn;
	}

	/**
	 * categoryId is a primitive int, so it reads as 0 when unset, and no check limits which values
	 * are accepted.
	 */
	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	private int machineId;
	private int vipId;
	private int machineTypeId;
	private int brandId;
	private int standardId;
	private String modelNo;
	private int machineNumber;
	private String createTime;
	private String linkman;
	private String telNo;
	private Double longitude;
	private Double latitude;
	private String province;
	private String city;
	private String disTinct;
	private String cityCode;
	private String serialNo;
	private String uuid;//冗余
	private int attachmentId;//冗余
	private String address;
	private boolean isCross;
	private String errorMsg;
	private String machineTypeName;
	private String brandName;
	private String standardName;
	private boolean isOwn;
	private int categoryId;
}
