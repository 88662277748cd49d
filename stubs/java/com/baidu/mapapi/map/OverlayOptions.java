// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the maker's code: what is drawn over the map (here only MarkerOptions).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
