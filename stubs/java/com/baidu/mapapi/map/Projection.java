// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the maker's code: turns positions into pixels of the MapView and back, at a fixed scale around the centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
	/** Pixels per degree (about 5.5 m a pixel). */
	static final double SCALE = 20000;
	private final LatLng center;
	private final int cx, cy;

	Projection(LatLng center, int width, int height) {
		this.center = center;
		cx = width / 2;
		cy = height / 2;
	}

	public Point toScreenLocation(LatLng ll) {
		return new Point((int) Math.round(cx + (ll.longitude - center.longitude) * SCALE),
				(int) Math.round(cy - (ll.latitude - center.latitude) * SCALE));
	}

	LatLng fromScreenLocation(float x, float y) {
		return new LatLng(center.latitude - (y - cy) / SCALE, center.longitude + (x - cx) / SCALE);
	}
}
