/*
 * One address found near a position: a name, street address, coordinates, city, postal code and
 * distance. All of it is set once in the constructor.
 */
package com.dorsara.platform.location;

/**
 * An address found for a position.
 */
public class EnBaiduGpsAddress {
	private String name;
	private String address;
	private double longitude;
	private double latitude;
	private String city;
	private String postCode;
	private int distance;

	public EnBaiduGpsAddress(String name, String address, double longitude, double latitude, String city,
			String postCode, int distance) {
		this.name = name;
		this.address = address;
		this.longitude = longitude;
		this.latitude = latitude;
		this.city = city;
		this.postCode = postCode;
		this.distance = distance;
	}
}
