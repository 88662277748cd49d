/*
 * Builds a JEREHGPS from the GPS provider's last known fix and the Geocoder addresses for that
 * point.
 */
package com.dorsara.platform.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the last GPS fix and the addresses around it.
 */
public class JEREHGPSLocationHepler {
	private Context ctx;

	public JEREHGPSLocationHepler(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * The last GPS position with up to 5 addresses; null when there is no fix.
	 */
	public JEREHGPS getGPS() throws Exception {
		LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
		// Only the cached fix is read and no new fix is requested, so the result may be old or
		// missing.
		Location loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (loc == null) {
			return null;
		}
		JEREHGPS gps = new JEREHGPS();
		gps.setLatitude(loc.getLatitude());
		gps.setLongitude(loc.getLongitude());
		List<JEREHAddress> list = new ArrayList<JEREHAddress>();
		// Geocoder may return null or an empty list, and may throw IOException, which getGPS
		// passes on.
		List<Address> found = new Geocoder(ctx).getFromLocation(loc.getLatitude(), loc.getLongitude(), 5);
		for (Address a : found != null ? found : new ArrayList<Address>()) {
			StringBuilder text = new StringBuilder();
			// getMaxAddressLineIndex is -1 when there are no lines, so the text stays empty. The
			// lines are joined with no separator; for example, "A" and "B" give "AB".
			for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
				text.append(a.getAddressLine(i));
			}
			JEREHAddress addr = new JEREHAddress();
			addr.setLatitude(a.getLatitude());
			addr.setLongitude(a.getLongitude());
			addr.setLongLatAddress(text.toString());
			list.add(addr);
		}
		gps.setAddress(list);
		return gps;
	}
}
