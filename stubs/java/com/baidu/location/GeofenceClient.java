// Stand-in for the Baidu location SDK (com.baidu.location), not the maker's code: the geofence client is only made and
// stopped; it watches no fences.
package com.baidu.location;

import android.content.Context;

public class GeofenceClient {
	public GeofenceClient(Context context) {
	}

	public void stop() {
	}
}
