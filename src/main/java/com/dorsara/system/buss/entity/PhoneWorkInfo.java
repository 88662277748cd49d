/*
 * Serializable bean for one work offer: name, amount, status code, start and end times, contact,
 * phone, address, coordinates and a distance. Each field has a plain getter and setter, and
 * nothing is computed or validated.
 */
package com.dorsara.system.buss.entity;

import java.io.Serializable;

/**
 * Work (job) offer near a location.
 */
public class PhoneWorkInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String workName;
	/**
	 * workAmount is text, so the amount is carried without any numeric parsing here.
	 */
	private String workAmount;
	/**
	 * status is a plain int whose values this class does not define; it defaults to 0.
	 */
	private int status;
	/**
	 * Start and end times are Strings, and nothing here checks their format or that the start
	 * comes before the end.
	 */
	private String startTime;
	private String endTime;
	private String linkman;
	private String telNo;
	private String address;
	private double longitude;
	private double latitude;
	/**
	 * Distance is stored as given, not computed from the coordinates; it defaults to 0.0.
	 */
	private double distance;

	public String getWorkName() {
		return workName;
	}

	public void setWorkName(String workName) {
		this.workName = workName;
	}

	public String getWorkAmount() {
		return workAmount;
	}

	public void setWorkAmount(String workAmount) {
		this.workAmount = workAmount;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}
}
