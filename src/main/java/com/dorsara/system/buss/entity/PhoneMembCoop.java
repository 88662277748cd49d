/*
 * A serializable record describing one group, made of scalar fields plus a list of
 * PhoneMembCoopMach entries. Each accessor reads or writes its field directly, with no validation
 * or derivation. Coordinates and distance are boxed Doubles that stay null until set, and the int
 * fields default to 0. Because the nested list and its element type are both Serializable, the
 * whole group, including its entries, serializes as one object graph.
 */
package com.dorsara.system.buss.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述 ：合作社列表
 */
public class PhoneMembCoop implements Serializable {

	/**
	 * The same UID value appears on PhoneMembCoopMach and PhoneMembMach. Each UID is only matched
	 * against the same class on deserialization, so sharing the value has no effect, but changing
	 * it here breaks reading older serialized groups.
	 */
	private static final long serialVersionUID = 5124504964391674519L;
	
	public int getCoopId() {
		return coopId;
	}

	public void setCoopId(int coopId) {
		this.coopId = coopId;
	}

	public int getVipId() {
		return vipId;
	}

	public void setVipId(int vipId) {
		this.vipId = vipId;
	}

	public String getCoopName() {
		return coopName;
	}

	public void setCoopName(String coopName) {
		this.coopName = coopName;
	}

	public int getMembNumber() {
		return membNumber;
	}

	public void setMembNumber(int membNumber) {
		this.membNumber = membNumber;
	}

	public int getMachineNumber() {
		return machineNumber;
	}

	public void setMachineNumber(int machineNumber) {
		this.machineNumber = machineNumber;
	}

	public String getFoundingTime() {
		return foundingTime;
	}

	public void setFoundingTime(String foundingTime) {
		this.foundingTime = foundingTime;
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
	 * A boxed Double, null until set. A caller that unboxes it into a primitive double before a
	 * value has been stored gets a NullPointerException.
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

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * attachmentId is an int here, so it reads as 0 when unset. PhoneMachRepair holds a field of
	 * the same name as a nullable Long, so copying between the two needs a null check.
	 */
	public int getAttachmentId() {
		return attachmentId;
	}

	public void setAttachmentId(int attachmentId) {
		this.attachmentId = attachmentId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	/**
	 * No code here computes the distance from the coordinates. It stays null until a caller sets
	 * it.
	 */
	public Double getDistance() {
		return distance;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}

	private int coopId;
	private int vipId;
	private String coopName;
	private int membNumber;
	private int machineNumber;
	private String foundingTime;
	private String linkman;
	private String telNo;
	private Double longitude;
	private Double latitude;
	private String province;
	private String city;
	private String disTinct;
	private String cityCode;
	private String uuid;//冗余
	private int attachmentId;//冗余
	private String createTime;
	private String address;
	private String errorMsg;
	private Double distance;
	
	/**
	 * Returns the stored list itself, not a copy, so any add or remove by the caller changes this
	 * group's entries. The result is null if setMachs was never called.
	 */
	public ArrayList<PhoneMembCoopMach> getMachs() {
		return machs;
	}

	/**
	 * Stores the caller's list reference as given. Later changes the caller makes to that list
	 * show up in this object, and passing null clears the entries.
	 */
	public void setMachs(ArrayList<PhoneMembCoopMach> machs) {
		this.machs = machs;
	}

	private ArrayList<PhoneMembCoopMach> machs;
}
