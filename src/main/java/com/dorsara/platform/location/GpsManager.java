/*
 * Keeps one location tracker per process. create sets up the LocationManager, a fine-accuracy
 * Criteria, a listener, a command Handler and a thread that watches providers. After that, start,
 * stop and restart post commands 0, 1 and 2, and the watcher posts 3 when the best provider
 * changes. The Handler registers or removes the listener and records that state in isCanceled.
 * Each fix is stored in currentLocation, copied into SystemContans.locationMap and
 * reverse-geocoded into addressList.
 */
package com.dorsara.platform.location;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dorsara.platform.system.SystemContans;

import java.util.ArrayList;
import java.util.List;

public class GpsManager{
	
	private Location currentLocation;
	private LocationManager lm;
	private Context mContext;
	private MyLocationListener mll;
	/**
	 * Created by getInstance on first use, without a context; create must run before any command
	 * method is called.
	 */
	private static GpsManager instance;
	private String provider;
	private static String TAG = "Systemout";
	private Criteria ctr;
	private Handler handMessage;
	/**
	 * True while no update listener is registered; load sets it to true and the Handler commands
	 * flip it.
	 */
	public boolean isCanceled;
	
	private static boolean m_bKeyRight = true;
	private List<EnBaiduGpsAddress> addressList;
	private static String errorMsg;
	private static boolean isNetOk = true;
	
	public static GpsManager getInstance(){
		if(instance == null)
			instance = new GpsManager();
		return instance;
	}

	private void load(){
		this.lm = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
		this.ctr = new Criteria();
		ctr.setAccuracy(Criteria.ACCURACY_FINE);    //最高精度
		ctr.setAltitudeRequired(false);             //不要求海拔
        ctr.setBearingRequired(false);              //不要求方位
        ctr.setCostAllowed(false);                  //不允许有话费
        ctr.setPowerRequirement(Criteria.POWER_HIGH);//高功耗
        ctr.setSpeedRequired(false);
        // With true, getBestProvider considers only enabled providers; a null or empty answer
        // falls back to "network".
        provider=isNull(this.lm.getBestProvider(ctr,true),"network");
		this.mll = new MyLocationListener();
		// The watcher starts here and loops forever, so it runs once for each call to load.
		new MyGpsStatusListener().start();
		// Handler() binds to the Looper of the calling thread, so create must run on a thread that
		// has one. Updates registered from handleMessage are then delivered on that same Looper.
		this.handMessage = new HandlerMessage();
		isCanceled = true;
	} 
	
	public void create(Context mContext){
		// Only the first context is kept and later calls are ignored, so load runs at most once
		// per instance.
		if(this.mContext == null){
			this.mContext = mContext;
			this.load();
		}
	}
	
	/**
	 * start, stop and restart rely on create having run, because load sets handMessage. They only
	 * post a message, so the change takes effect when the Handler processes it.
	 */
	public void start(){
		this.handMessage.sendEmptyMessage(0);
	}
	
	public void stop(){
		this.handMessage.sendEmptyMessage(1);
	}
	
	public void restart(){
		this.handMessage.sendEmptyMessage(2);
	}
	
	public String getAddress(){
		String result = null;
		// With no fix yet, it returns null and leaves addressList as it was.
		if(currentLocation == null){
			return result;
		}
		
		StringBuffer sbAdds = new StringBuffer();
		try{
			//如果经纬度已经确定将经纬度转换为位置信息
			Geocoder gCod = new Geocoder(mContext);
			// Geocoder does a blocking lookup on whichever thread calls getAddress, including the
			// location callback.
			List<Address> lAdds = gCod.getFromLocation(currentLocation.getLatitude(), currentLocation.getLongitude(), 1);
			if(lAdds != null && lAdds.size() != 0 && lAdds.get(0) != null){
				Address adds = lAdds.get(0);
				List<EnBaiduGpsAddress> list = new ArrayList<EnBaiduGpsAddress>();
				// getMaxAddressLineIndex is -1 when there are no lines, so the loop adds nothing
				// and an empty list is stored. Each entry joins the line and the locality
				// directly, e.g. "12 Main St" and "Springfield" give "12 Main StSpringfield".
				for(int i=0;i<=adds.getMaxAddressLineIndex();i++){
					String str=isNull(adds.getAddressLine(i),"") + isNull(adds.getLocality(),"");
					list.add(new EnBaiduGpsAddress(str,str,currentLocation.getLongitude(),
							currentLocation.getLatitude(),"",isNull(adds.getPostalCode(),""),0));
				}
				setAddressList(list);
			} else {
				// When the geocoder finds nothing, it returns null and keeps the earlier
				// addressList.
				return null;
			}
		}catch(Exception ex){
			// Failures are only logged, and only when they carry a message.
			if(ex != null && ex.getMessage()!=null)
			 Log.i(TAG, ex.getMessage());
		}
		return sbAdds.toString();	
	}
	
	public Location getCurrentLocation(){
		return currentLocation;
	}
	
	
	private class MyLocationListener implements LocationListener{
		
		@Override
		public void onLocationChanged(Location location) {
			// Stores the fix, writes its coordinates into the shared SystemContans.locationMap
			// under "longitude" and "latitude", then refreshes addressList.
			currentLocation = location;
			Log.i(TAG,"获取到了位置！");
			SystemContans.locationMap.put("longitude", currentLocation.getLongitude());
			SystemContans.locationMap.put("latitude", currentLocation.getLatitude());
			getAddress();
		}

		@Override
		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
	}
	
	private class HandlerMessage extends Handler{
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 0 registers only when idle and 1 unregisters only when active. 2, from restart,
			// always ends registered. 3, from the watcher, re-registers only when already active,
			// so a provider change never starts an idle tracker.
			switch(msg.what){
				case 0:
					if(isCanceled){
						// A minTime of 0 and a minDistance of 0 ask for every update the provider
						// produces.
						lm.requestLocationUpdates(provider, 0, 0, mll);//开启监听
						isCanceled = false;
						Log.i(TAG,"开始定位");
					}
					break;
				case 1:
					if(!isCanceled){
						lm.removeUpdates(mll);//移除监听
						isCanceled = true;
						Log.i(TAG,"停止定位");
					}
					break;
				case 3:
					if(!isCanceled){
						lm.removeUpdates(mll);
						lm.requestLocationUpdates(provider, 0, 0, mll);
						Log.i(TAG,"重启定位");
					}
					break;
				case 2:
					if(!isCanceled){
						lm.removeUpdates(mll);
					}
					lm.requestLocationUpdates(provider, 0, 0, mll);
					isCanceled = false;
					Log.i(TAG,"重启定位");
					break;
			}
		}
	}
	
	/**
	 * Every 1.5 s it checks whether the best provider changed and moves active updates to the new one.
	 */
	private class MyGpsStatusListener extends Thread {

		public MyGpsStatusListener() {

		}

		@Override
		public void run() {
			while (true) {
				try {
					Thread.sleep(500);
					String str = isNull(lm.getBestProvider(ctr,true),"network");
					// 判断此时的服务发生了变换
					if (!provider.equals(str)) {
						provider = str;
						handMessage.sendEmptyMessage(3);
					}
					Thread.sleep(1000);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Treats null and "" alike and returns defValue for both.
	 */
	private String isNull(String str, String defValue) {

		if (str == null)
			return defValue;
		if (str.length() == 0)
			return defValue;
		return str;
	}

	public List<EnBaiduGpsAddress> getAddressList() {
		return addressList;
	}

	public void setAddressList(List<EnBaiduGpsAddress> addressList) {
		this.addressList = addressList;
	}

	public static String getErrorMsg() {
		return errorMsg;
	}

	public static void setErrorMsg(String errorMsg) {
		GpsManager.errorMsg = errorMsg;
	}

	public static boolean isM_bKeyRight() {
		return m_bKeyRight;
	}

	public static void setM_bKeyRight(boolean m_bKeyRight) {
		GpsManager.m_bKeyRight = m_bKeyRight;
	}

	public static boolean isNetOk() {
		return isNetOk;
	}

	public static void setNetOk(boolean isNetOk) {
		GpsManager.isNetOk = isNetOk;
	}

	
}
