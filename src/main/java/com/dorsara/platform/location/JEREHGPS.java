/*
 * A latitude and longitude with the addresses around them. JEREHGPSLocationHepler.getGPS fills it
 * with up to five geocoded addresses.
 */
package com.dorsara.platform.location;

import java.util.List;

/**
 * A position and the addresses found around it.
 */
public class JEREHGPS {
	private double latitude;
	private double longitude;
	/**
	 * Null until setAddress is called; getGPS always sets a list, which may be empty.
	 */
	private List<JEREHAddress> address;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public List<JEREHAddress> getAddress() {
		return address;
	}

	public void setAddress(List<JEREHAddress> address) {
		this.address = address;
	}
}
