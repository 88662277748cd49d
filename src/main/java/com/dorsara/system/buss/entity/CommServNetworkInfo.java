package com.dorsara.system.buss.entity;

import java.io.Serializable;

/**
 * Service network point; lat1/lng1 as sent, lat/lng as parsed.
 */
public class CommServNetworkInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String lat1;
	private String lng1;
	private double lat;
	private double lng;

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

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}
}
