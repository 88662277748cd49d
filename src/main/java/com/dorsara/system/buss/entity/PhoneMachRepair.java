/*
 * A serializable record that mixes identifiers, descriptive strings, coordinates, a distance and
 * flags. Every accessor is a direct read or write of its field, so values pass through unchanged.
 * Nothing in the class validates a value, computes one, or keeps one field consistent with
 * another. The primitive int, double and boolean fields start at 0, 0.0 and false, while the
 * String fields and the Long attachment field start as null. The fields are declared after the
 * accessors that use them, which Java permits.
 */
package com.dorsara.system.buss.entity;

import java.io.Serializable;

/**
 * 描述 ：故障报修
 */
public class PhoneMachRepair implements Serializable {

	/**
	 * The UID is fixed so that serialized copies stay readable across recompiles. Changing it
	 * makes copies stored earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 238950541086540183L;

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

	/**
	 * The type, brand and standard ids are primitive ints, so an id that was never set reads as 0
	 * rather than null. Callers therefore cannot tell an absent id from an id whose value is 0.
	 */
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

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getFaultDesc() {
		return faultDesc;
	}

	public void setFaultDesc(String faultDesc) {
		this.faultDesc = faultDesc;
	}

	/**
	 * createTime is a free-form String, and no date format is parsed or enforced here. A caller
	 * that compares or sorts by it relies on whatever format the writer used.
	 */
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
	 * Longitude and latitude are primitive doubles here, unlike the boxed Double used by the coop
	 * and machine records. An unset coordinate reads as 0.0 and can never be null.
	 */
	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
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

	/**
	 * attachmentId is a boxed Long, so it is null until set. Auto-unboxing it into a long while it
	 * is null throws NullPointerException.
	 */
	public Long getAttachmentId() {
		return attachmentId;
	}

	public void setAttachmentId(Long attachmentId) {
		this.attachmentId = attachmentId;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public int getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * The type name and brand name are kept beside the numeric ids with no link between them.
	 * Setting an id leaves the matching name as it was, so the caller has to set both.
	 */
	public String getMachineTypeName() {
		return machineTypeName;
	}

	public void setMachineTypeName(String machineTypeName) {
		this.machineTypeName = machineTypeName;
	}

	public double getDistance() {
		return distance;
	}

	/**
	 * The stored distance is whatever the caller passes in, since nothing here derives it from
	 * longitude and latitude. It reads as 0.0 until set.
	 */
	public void setDistance(double distance) {
		this.distance = distance;
	}

	public String getServNo() {
		return servNo;
	}

	public void setServNo(String servNo) {
		this.servNo = servNo;
	}

	/**
	 * status accepts any int, because no range or allowed set of values is checked.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * The boolean getter is named getIsOwn rather than isOwn. JavaBeans introspection still
	 * derives the property name "isOwn" from it.
	 */
	public boolean getIsOwn() {
		return isOwn;
	}

	public void setIsOwn(boolean isOwn) {
		this.isOwn = isOwn;
	}

	private String remark;
	private boolean isOwn;
	private int status;
	private String servNo;
	private double distance;// 经纬度计算出距离
	private String machineTypeName;
	private String uuid;
	private int createUserId;
	private String address;
	private String brandName;
	private int machineId;
	private int vipId;
	private int machineTypeId;
	private int brandId;
	private int standardId;
	private String modelNo;
	private int machineNumber;
	private String serialNo;
	private String faultDesc;
	private String createTime;
	private String linkman;
	private String telNo;
	private double longitude;
	private double latitude;
	private String province;
	private String city;
	private String disTinct;
	private String cityCode;
	private Long attachmentId;

	private String errorMsg;

	/**
	 * The workHour field and the buyTime field are declared among the later accessors, not in the
	 * main field block. Both are still ordinary instance fields, serialized like the rest.
	 */
	private int workHour;
	public String getBuyTime() {
		return buyTime;
	}

	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}

	private String buyTime;

	public int getWorkHour() {
		return workHour;
	}

	public void setWorkHour(int workHour) {
		this.workHour = workHour;
	}

}
