/*
 * Describes one outlet together with its merchant, brand, direct superior, business status,
 * address, map coordinates and contact person, as a mutable bean with one getter and setter per
 * field. Nothing here checks or derives values; each setter stores its argument as given.
 */
package com.example.jereh.model;

public class PhoneBrandEntity {
	private String fullAddress;
	/**
	 * Numeric ids are primitives, so an id that was never set reads as 0 and cannot be told apart
	 * from a real 0.
	 */
	private int networkId;
	private String networkNo;
	private int agentId;//商家ID
	private String brandName;//商家品牌
	private String parentAgentName;//直属上级
	private int brandId;
	/**
	 * Status is held twice, as this code and as the display text in networkStatusName; the setters
	 * do not keep the two in step.
	 */
	private int networkStatusId;//营业状态
	private String address;//地址
	private String networkStatusName;//营业状态
	/**
	 * Longitude and latitude are doubles that stay 0.0 until set, so an outlet with no coordinates
	 * reports the point 0,0.
	 */
	private double longitude;//经度
	private double latitude;//纬度
	private String linkman;//联系人
	/**
	 * Holds the id of the direct superior whose name is in parentAgentName; the two are set
	 * independently.
	 */
	private int parentAgentId;
	private int rn;
	private String networkName;//网点名
	private String linkmanPhone;
	
	/**
	 * The accessors follow no field order; each one only returns or stores its own field.
	 */
	public String getLinkmanPhone() {
		return linkmanPhone;
	}
	public void setLinkmanPhone(String linkmanPhone) {
		this.linkmanPhone = linkmanPhone;
	}
	public int getRn() {
		return rn;
	}
	public void setRn(int rn) {
		this.rn = rn;
	}
	public String getFullAddress() {
		return fullAddress;
	}
	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}
	public int getNetworkId() {
		return networkId;
	}
	public void setNetworkId(int networkId) {
		this.networkId = networkId;
	}
	public String getNetworkNo() {
		return networkNo;
	}
	public void setNetworkNo(String networkNo) {
		this.networkNo = networkNo;
	}
	public int getAgentId() {
		return agentId;
	}
	public void setAgentId(int agentId) {
		this.agentId = agentId;
	}
	public String getBrandName() {
		return brandName;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public String getParentAgentName() {
		return parentAgentName;
	}
	public void setParentAgentName(String parentAgentName) {
		this.parentAgentName = parentAgentName;
	}
	public int getBrandId() {
		return brandId;
	}
	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}
	public int getNetworkStatusId() {
		return networkStatusId;
	}
	public void setNetworkStatusId(int networkStatusId) {
		this.networkStatusId = networkStatusId;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getNetworkStatusName() {
		return networkStatusName;
	}
	public void setNetworkStatusName(String networkStatusName) {
		this.networkStatusName = networkStatusName;
	}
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
	public String getLinkman() {
		return linkman;
	}
	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}
	public String getNetworkName() {
		return networkName;
	}
	public void setNetworkName(String networkName) {
		this.networkName = networkName;
	}
	public int getParentAgentId() {
		return parentAgentId;
	}
	public void setParentAgentId(int parentAgentId) {
		this.parentAgentId = parentAgentId;
	}
}
