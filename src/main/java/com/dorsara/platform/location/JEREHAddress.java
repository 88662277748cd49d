/*
 * An address text with its coordinates. JEREHGPSLocationHepler fills one from each Geocoder
 * result, and only the text can be read back.
 */
package com.dorsara.platform.location;

/**
 * An address text for a coordinate.
 */
public class JEREHAddress {
	private double latitude;
	private double longitude;
	private String longLatAddress;

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getLongLatAddress() {
		return longLatAddress;
	}

	public void setLongLatAddress(String longLatAddress) {
		this.longLatAddress = longLatAddress;
	}
}
