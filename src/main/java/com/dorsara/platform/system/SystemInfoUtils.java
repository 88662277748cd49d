/*
 * Static connectivity checks: whether the active network is connected, and whether the Wi-Fi radio
 * is switched on.
 */
package com.dorsara.platform.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class SystemInfoUtils {

	public static boolean checkNetWork(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean checkWIFIStatues(Context ctx) {
		WifiManager wm = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// True only means Wi-Fi is enabled, not that a Wi-Fi network is connected.
		return wm != null && wm.isWifiEnabled();
	}
}
