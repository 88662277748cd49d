// Stand-in for the Baidu location SDK (com.baidu.location), not the maker's code: receives the fixes of a LocationClient.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
