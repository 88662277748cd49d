/*
 * Serializable bean for one nearby point: name, address, district, a location string, a distance
 * and extra information text.
 */
package com.dorsara.system.model;

import java.io.Serializable;

/**
 * A point of interest found near a location.
 */
public class LocalPointInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String address;
	private String district;
	/**
	 * location is a single String rather than separate coordinates, and no parsing of it happens
	 * in this class.
	 */
	private String location;
	/**
	 * Distance is stored as given, not computed; it defaults to 0.0.
	 */
	private double distance;
	private String additionalInformation;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public String getAdditionalInformation() {
		return additionalInformation;
	}

	public void setAdditionalInformation(String additionalInformation) {
		this.additionalInformation = additionalInformation;
	}
}
