// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the maker's code: makes marker images.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resId) {
		return new BitmapDescriptor();
	}
}
