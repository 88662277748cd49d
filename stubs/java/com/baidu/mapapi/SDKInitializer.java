// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the maker's code: the plain map needs no setting up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
