// Stand-in for the Baidu location SDK (com.baidu.location), not the maker's code: one position fix with its address.
package com.baidu.location;

import com.dorsara.platform.config.SystemConfig;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;

	private final double latitude, longitude;
	private final String addr, province, city, cityCode, district, street;

	/** A network fix (161) read from the loc.* keys of the settings. */
	BDLocation() {
		latitude = Double.parseDouble(SystemConfig.get("loc.latitude"));
		longitude = Double.parseDouble(SystemConfig.get("loc.longitude"));
		addr = SystemConfig.get("loc.address");
		province = SystemConfig.get("loc.province");
		city = SystemConfig.get("loc.city");
		cityCode = SystemConfig.get("loc.cityCode");
		district = SystemConfig.get("loc.district");
		street = SystemConfig.get("loc.street");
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
