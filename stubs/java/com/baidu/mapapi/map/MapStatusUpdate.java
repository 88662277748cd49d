// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the maker's code: a change of the map's state, made by MapStatusUpdateFactory.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
	final MapStatus status;

	MapStatusUpdate(MapStatus status) {
		this.status = status;
	}
}
