/*
 * Serializable bean for one map point: the coordinates as doubles and again as strings, plus the
 * place's name, phone number and address, each read and written through a plain getter and setter.
 */
package com.dorsara.system.model;

import java.io.Serializable;

/**
 * A map point with its name, phone and address.
 */
public class PhoneLatLng implements Serializable {

	private static final long serialVersionUID = 1L;

	private double lat;
	private double lng;
	/**
	 * A second, text form of the latitude; none of the setters keeps lat1 in step with lat, so
	 * each pair has to be set separately.
	 */
	private String lat1;
	private String lng1;
	private String posName;
	private String telNo;
	private String address;

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public String getLat1() {
		return lat1;
	}

	public void setLat1(String lat1) {
		this.lat1 = lat1;
	}

	public String getLng1() {
		return lng1;
	}

	public void setLng1(String lng1) {
		this.lng1 = lng1;
	}

	public String getPosName() {
		return posName;
	}

	public void setPosName(String posName) {
		this.posName = posName;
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
}
