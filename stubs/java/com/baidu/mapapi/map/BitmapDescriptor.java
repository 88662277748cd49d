// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the maker's code: a marker image; the plain map draws every marker as the same dot.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
