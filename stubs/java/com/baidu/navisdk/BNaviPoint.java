// Stand-in for the Baidu navigation SDK (com.baidu.navisdk), not the maker's code: a route point (longitude first). No route is ever
// computed (the key check refuses every launch), so the point keeps nothing.
package com.baidu.navisdk;

public class BNaviPoint {
	public enum CoordinateType {
		GCJ02, BD09_MC
	}

	public BNaviPoint(double longitude, double latitude, String name, CoordinateType type) {
	}

	public BNaviPoint(double longitude, double latitude, String name) {
	}
}
