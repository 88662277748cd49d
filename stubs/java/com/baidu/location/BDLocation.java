// Stand-in for the Baidu location SDK (com.baidu.location), not the maker's code: one position fix with its address.
package com.baidu.location;

import java.util.Properties;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;

	private final double latitude, longitude;
	private final String addr, province, city, cityCode, district, street;

	/** A network fix (161) read from the loc.* keys of the settings. */
	BDLocation(Properties p) {
		latitude = Double.parseDouble(p.getProperty("loc.latitude", "0"));
		longitude = Double.parseDouble(p.getProperty("loc.longitude", "0"));
		addr = p.getProperty("loc.address");
		province = p.getProperty("loc.province");
		city = p.getProperty("loc.city");
		cityCode = p.getProperty("loc.cityCode");
		district = p.getProperty("loc.district");
		street = p.getProperty("loc.street");
	}

	public int getLocType() {
		return TypeNetWorkLocation;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** Accuracy in metres: the setting gives an exact position. */
	public float getRadius() {
		return 0f;
	}

	/** Heading in degrees: the device stands still. */
	public float getDirection() {
		return 0f;
	}

	public String getAddrStr() {
		return addr;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}
}
