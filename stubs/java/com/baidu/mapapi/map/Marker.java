// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the maker's code: a marker on the map, handed to OnMarkerClickListener when tapped.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker {
	private final LatLng position;
	private final Bundle extraInfo;

	Marker(MarkerOptions options) {
		position = options.position;
		extraInfo = options.extraInfo;
	}

	public LatLng getPosition() {
		return position;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}
}
