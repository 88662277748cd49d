// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the maker's code: a position (latitude, longitude), equal by value.
package com.baidu.mapapi.model;

public class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof LatLng && Double.compare(((LatLng) o).latitude, latitude) == 0
				&& Double.compare(((LatLng) o).longitude, longitude) == 0;
	}

	@Override
	public int hashCode() {
		return Double.valueOf(latitude).hashCode() * 31 + Double.valueOf(longitude).hashCode();
	}
}
