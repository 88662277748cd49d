/*
 * Application subclass that exposes itself through getInstance and reads the device id at
 * start-up. It sets up a location client whose listener copies each GPS or network fix into a
 * LocationInfo, into static fields and into the "locInfo" preferences, and onto a map when one is
 * attached. Screens hand in weakly held views that logMsg fills with the address and turns into a
 * tap-to-relocate control. After each accepted fix, the listener either switches to periodic
 * updates every TIMING_LOC_TIME or stops the client.
 */
package com.dorsara.platform.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.GeofenceClient;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPropertiesTools;
import com.dorsara.platform.tools.RsaTest;
import com.dorsara.system.model.LocationInfo;
import com.dorsara.system.model.PhoneCommSystemUser;
import com.dorsara.system.model.PhoneCommVipInfo;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class CustomApplication extends Application {

	public static Class<?> cls;
	private PhoneCommSystemUser user;
	private PhoneCommVipInfo vip;
	/**
	 * Assigned at the end of onCreate, so getInstance returns null before that point.
	 */
	private static CustomApplication instance;
	/**
	 * These statics are overwritten by every accepted fix and are shared with the instance getters
	 * and setters below.
	 */
	public static double lontitude;
	public static double latitude;
	public static String locAddr;
	public static String province;
	public static String city;
	public static String cityCode;
	public static String district;
	public static String street;
	// 记录数据库位置
	public static int SUB_DB = 0;
	// app启动时是否需要检查数据库
	public static boolean IS_DB_UPDATE = false;
	// 是否需要定时定位
	public static boolean IS_TIMING_LOC = false;
	// 定时定位时间间隔
	public static int TIMING_LOC_TIME = 30 * 1000;
	public WeakReference<TextView> exit;
	public WeakReference<TextView> trigger;
	public WeakReference<TextView> logMsg;
	public WeakReference<EditText> addrEditText;
	public String deviceSn;
	public String E_Mobile_Device;
	/**
	 * Held weakly so the application does not keep a screen's view alive.
	 */
	public WeakReference<TextView> addrTextView;
	public static CustomApplication getInstance() {
		return instance;
	}

	public LocationClient mLocationClient;
	public GeofenceClient mGeofenceClient;
	public MyLocationListener mMyLocationListener;
	public LocationInfo loc;
	public MapView mMapView;
	public BaiduMap mBaiduMap;
	/**
	 * Configured in initLocationParams and reused by the listener, which changes its scan span
	 * before reapplying it.
	 */
	public LocationClientOption option = new LocationClientOption();
	/**
	 * Only the first map-backed fix recenters the map; later fixes just move the location marker.
	 */
	public boolean isFirstLoc = true;
	public Long serverTime;
	public boolean isCol = false;
	public List activityList = new LinkedList();

	@Override
	public void onCreate() {
		super.onCreate();

		TelephonyManager telephonemanage = (TelephonyManager) getApplicationContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId can throw without phone permission; the exception is logged and deviceSn and
		// E_Mobile_Device keep their previous values.
		try {
			deviceSn = telephonemanage.getDeviceId();
			this.E_Mobile_Device = RsaTest.getPublicEncryptStr(deviceSn);
		} catch (Exception ex) {
			Log.e("jrerror", ex.toString());
		}
		
		loc = new LocationInfo();
		// The listener is registered and options are set, but onCreate does not start the client;
		// the tap handlers below start it.
		mLocationClient = new LocationClient(getApplicationContext());
		mMyLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener);
		mGeofenceClient = new GeofenceClient(getApplicationContext());
		initLocationParams();

		// When a map is present, tapping it hides any open info window, and POI taps are reported
		// as not handled.
		if (mBaiduMap != null) {
			mBaiduMap
					.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
						@Override
						public boolean onMapPoiClick(MapPoi mapPoi) {
							return false;
						}

						@Override
						public void onMapClick(LatLng latLng) {
							mBaiduMap.hideInfoWindow();
						}
					});
			mBaiduMap.setMyLocationEnabled(true);
		}

		// Stores "res" and "root" folder paths under the external storage directory; commit writes
		// them synchronously.
		JEREHPropertiesTools propsHelper = new JEREHPropertiesTools(this,
				"app_location", Context.MODE_APPEND);
		SharedPreferences sharedPrefs = propsHelper.getSharePreferences();
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putString("res", Environment.getExternalStorageDirectory()
				+ "/res/");
		editor.putString("root", Environment.getExternalStorageDirectory()
				+ "/qlm_erp/");
		editor.commit();

		// Set last, so code running earlier in onCreate cannot reach the instance.
		instance = this;
	}

	/**
	 * Shows the text and makes the view a relocate button: a tap requests a fresh fix if the
	 * client is running or starts it otherwise, then clears the text and shows a "relocating"
	 * hint.
	 */
	public void initLocTvClick(final String text) {
		if (addrTextView != null) {
			addrTextView.get().setText(text);
			addrTextView.get().setOnClickListener(
					new TextView.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (mLocationClient.isStarted()) {
								mLocationClient.requestLocation();
							} else {
								mLocationClient.start();
							}
							addrTextView.get().setText("");
							addrTextView.get().setHint("正在重新定位……");
						}
					});
		}
	}

	public String getDeviceSn() {
		TelephonyManager telephonemanage = (TelephonyManager) getApplicationContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Reads the id again on every call; if that throws, the return in finally hands back the
		// last stored value.
		try {
			deviceSn = telephonemanage.getDeviceId();
		} catch (Exception ex) {
			Log.e("jrerror", ex.toString());
		} finally {
			return deviceSn;
		}
	}

	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			StringBuffer sb = new StringBuffer(256);

			// Only GPS and network fixes are used. Other result types return early, updating
			// nothing and leaving the client running.
			if (location.getLocType() == BDLocation.TypeGpsLocation
					|| location.getLocType() == BDLocation.TypeNetWorkLocation) {
				sb.append(location.getAddrStr());
			} else {
				return;
			}

			loc.setLon(location.getLongitude());
			loc.setLat(location.getLatitude());
			loc.setAddress(location.getAddrStr());
			loc.setProvince(location.getProvince());
			loc.setCity(location.getCity());
			loc.setCityCode(location.getCityCode());
			loc.setDistrict(location.getDistrict());

			// The statics also get the street, which LocationInfo does not receive.
			lontitude = location.getLongitude();
			latitude = location.getLatitude();
			locAddr = location.getAddrStr();
			province = location.getProvince();
			city = location.getCity();
			cityCode = location.getCityCode();
			district = location.getDistrict();
			street = location.getStreet();

			JEREHPropertiesTools propsHelper = new JEREHPropertiesTools(
					CustomApplication.this, "locInfo",
					Context.MODE_APPEND);
			SharedPreferences sharedPrefs = propsHelper.getSharePreferences();
			SharedPreferences.Editor editor = sharedPrefs.edit();
			// Coordinates are saved as formatted strings, and LOC_TIME in epoch milliseconds, so
			// readers can tell how old the saved fix is.
			editor.putString("LOC_LON", JEREHCommonStrTools
					.getFormatStr(lontitude));
			editor.putString("LOC_LAT", JEREHCommonStrTools
					.getFormatStr(latitude));
			editor.putString("LOC_PROVINCE", province);
			editor.putString("LOC_CITY", city);
			editor.putString("LOC_CITYCODE", cityCode);
			editor.putString("LOC_DISTICT", district);
			editor.putString("LOC_ADDR", locAddr);
			editor.putLong("LOC_TIME", System.currentTimeMillis());
			editor.commit();

			if (mBaiduMap != null) {
				// Accuracy is the fix radius in metres, and direction is fixed at 100.
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius())
						// 设置定位数据的精度信息，单位：米
						.direction(100).latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
				mBaiduMap.setMyLocationData(locData);

				if (isFirstLoc) {
					isFirstLoc = false;
					LatLng ll = new LatLng(latitude, lontitude);
					MapStatus mMapStatus = new MapStatus.Builder().target(ll)
							.build();
					MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
							.newMapStatus(mMapStatus);
					mBaiduMap.animateMapStatus(mMapStatusUpdate);
				}
			}

			logMsg(sb.toString());

			// With timing on, the scan span changes from 1000 ms to 30000 ms; otherwise the client
			// stops after this fix.
			if (IS_TIMING_LOC) {
				option.setScanSpan(TIMING_LOC_TIME);
				mLocationClient.setLocOption(option);
			} else {
				mLocationClient.stop();
			}
		}
	}

	/**
	 * Writes the address to whichever views are attached and makes addrTextView tap-to-relocate;
	 * exceptions while updating them are printed.
	 */
	public void logMsg(final String msg) {
		try {
			if (addrTextView != null) {
				addrTextView.get().setText(msg);
				addrTextView.get().setOnClickListener(
						new TextView.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (mLocationClient.isStarted()) {
									mLocationClient.requestLocation();
								} else {
									mLocationClient.start();
								}
								addrTextView.get().setText("");
								addrTextView.get().setHint("正在重新定位……");
							}
						});
			}

			if (addrEditText != null) {
				addrEditText.get().setText(msg);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void initLocationParams() {
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
		// 1000 ms means a fix is requested every second until the listener reschedules or stops
		// the client.
		option.setScanSpan(1000); // 设置发起定位请求的间隔，int类型，单位ms
		option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
		mLocationClient.setLocOption(option);
	}

	public void getServerTime() {
		// Does not contact a server; it only sets serverTime to 0.
		serverTime = 0l;
	}

	public PhoneCommVipInfo getVip() {
		return vip;
	}

	public void setVip(PhoneCommVipInfo vip) {
		this.vip = vip;
	}

	public double getLontitude() {
		return lontitude;
	}

	public void setLontitude(double lontitude) {
		// These instance setters write static fields, so the change is seen through every
		// reference to these values.
		this.lontitude = lontitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String getLocAddr() {
		return locAddr;
	}

	public void setLocAddr(String locAddr) {
		this.locAddr = locAddr;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	/**
	 * Longitude comes first, e.g. 120.5 and 36.1 give "120.5,36.1".
	 */
	public String getLngLatStr() {
		return lontitude + "," + latitude;
	}

	public static String getStreet() {
		return street;
	}

	public static void setStreet(String street) {
		CustomApplication.street = street;
	}

	public boolean isCol() {
		return isCol;
	}

	public void setCol(boolean isCol) {
		this.isCol = isCol;
	}

	/**
	 * Returns the user stored by setUser.
	 */
	public PhoneCommSystemUser getUser_2() {
		return user;
	}

	public void setUser(PhoneCommSystemUser user) {
		this.user = user;
	}
}
