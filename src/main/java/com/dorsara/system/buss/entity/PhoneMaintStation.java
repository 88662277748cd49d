/*
 * Serializable bean for one station record: name, contact, phone, city, address, coordinates and a
 * distance value. Each field is read and written through a plain getter and setter, with no
 * validation or derived logic.
 */
package com.dorsara.system.buss.entity;

import java.io.Serializable;

/**
 * Maintenance station near a location.
 */
public class PhoneMaintStation implements Serializable {

	/**
	 * A fixed serial version keeps serialized instances readable while the field layout stays the
	 * same.
	 */
	private static final long serialVersionUID = 1L;

	private String stationName;
	private String linkman;
	private String telNo;
	private String city;
	private String address;
	/**
	 * Coordinates are primitive doubles, so an unset value reads as 0.0 rather than null, and
	 * callers cannot tell it apart from a real zero.
	 */
	private double longitude;
	private double latitude;
	/**
	 * Distance is only stored, never computed here; it stays 0.0 until a caller sets it.
	 */
	private double distance;

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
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

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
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
