/*
 * Shows gas stations near a point on a map. onCreate reads the SEARCHLAT and SEARCHLNG extras,
 * centres the map there and calls getLats. getLats queries nearby points for the keyword "加油站" on
 * a worker thread and turns each into a PhoneLatLng with name, address, first phone number and
 * coordinates. It then hands the list to the main thread, which swaps it into latlngs and draws
 * the markers. mapChangedCallback runs the same fetch for a new centre.
 */
package com.dorsara.system.helper.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.mapapi.model.LatLng;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.ui.view.BaiduMapView;
import com.dorsara.system.helper.datacontrol.LocalPoiControlService;
import com.dorsara.system.model.LocalPointInfo;
import com.dorsara.system.model.PhoneLatLng;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 在地图上查看附近加油站
 * 
 */
public class BaiduMapView4GasStationActivity extends JEREHBaseActivity{
	private BaiduMapView mview;
	/**
	 * Start coordinates from the intent; both go through the same format-then-scale-6 conversion.
	 */
	private double lng;
	private double lat;
	private List<PhoneLatLng> latlngs;
	/**
	 * Reassigned by every fetch thread; it holds the page result of the latest query.
	 */
	protected JEREHPageUtils pageUtils;
	
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	mview = new BaiduMapView(this, 
    			BaiduMapView4GasStationActivity.this, true);
    	//初始化当前页面数据
		lat = JEREHCommNumTools.getBigDecimal(JEREHCommNumTools.getFormatDouble(getIntent().getSerializableExtra("SEARCHLAT")), 6);
    	lng = JEREHCommNumTools.getBigDecimal(JEREHCommNumTools.getFormatDouble(getIntent().getSerializableExtra("SEARCHLNG")), 6);
    	
    	LatLng cenpt = new LatLng(lat, lng);
    	// The centre is set before the map's view becomes the content view.
    	mview.setCenter(cenpt);//定位到传入的经纬度
		
    	setContentView(mview.getView());
    	
    	// The list must exist before getLats starts; each fetch replaces it on the main thread.
    	latlngs = new ArrayList<PhoneLatLng>();
    	
    	this.getLats(BaiduMapView4GasStationActivity.this,
    			lat, lng);
	}
	
	public void getLats(final Context ctx, final double lat, final double lng){
		// Bound to the main thread, so the marker update runs where the map may be changed.
		final Handler handler = new Handler();
		Runnable callBack = new Runnable() {
			public void run() {
				//添加Marker
				try{
					mview.makerLatLngs(latlngs);
				}
				catch(Exception ex){
					ex.getStackTrace();
				}
			}
		};
		Thread thread = new Thread() {
			public void run() {
				final List<PhoneLatLng> fetched = new ArrayList<PhoneLatLng>();
				try{
					pageUtils = new JEREHPageUtils();
					// The URL suffix is longitude first, then latitude: lng 120.5 and lat 36.1
					// give "120.5,36.1".
					pageUtils = LocalPoiControlService.getPoiList(ctx,
							PlatformConstans.GeocodingApi.LOCAL_URL + lng + "," + lat, 1, 30,
							"加油站");
					List<LocalPointInfo> pois = (List<LocalPointInfo>)pageUtils.getItem();
					
					// Each fetch fills its own list, so a second fetch after a map move replaces
					// the old markers rather than adding to them.
					//转换为地图标注点
					for(LocalPointInfo poi : pois){
						PhoneLatLng pll = new PhoneLatLng();
						//获取联系电话
						String addInfo = poi.getAdditionalInformation();
						// Extra info is parsed only when it is non-empty; a "telephone" value of
						// "a,b" keeps "a", and a missing key gives optString "" and so an empty
						// number.
						if(!JEREHCommonStrTools.getFormatStr(addInfo).equals("")){
							JSONObject jsonObj = new JSONObject(addInfo);
							String telStr = jsonObj.optString("telephone");
							String[] telStrs = telStr.split(",");
							pll.setTelNo(telStrs != null && telStrs.length > 0 ? telStrs[0] : "");
						}
						
						//获取经纬度
						String location = poi.getLocation();
						if(!JEREHCommonStrTools.getFormatStr(location).equals("")){
							// getString throws when "lat" or "lng" is missing; the outer catch
							// then ends the loop and keeps the stations already converted.
							JSONObject jsonObj = new JSONObject(location);
							pll.setLat(JEREHCommNumTools.getBigDecimal(JEREHCommNumTools.getFormatDouble(jsonObj.getString("lat")), 6));
							pll.setLng(JEREHCommNumTools.getBigDecimal(JEREHCommNumTools.getFormatDouble(jsonObj.getString("lng")), 6));
						}
						
						pll.setPosName(poi.getName());
						pll.setAddress(poi.getAddress());
						
						fetched.add(pll);
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}
				// Even after a failure, the partial or empty list is posted, so the markers always
				// reflect the latest attempt.
				handler.post(new Runnable() {
					public void run() {
						latlngs = fetched;
						callBack.run();
					}
				});
			}
		};
		thread.start();
	}
	
	/**
	 * latitude and longitude are passed in the same order getLats expects, lat before lng.
	 */
	public void mapChangedCallback(LatLng latLng){
		this.getLats(BaiduMapView4GasStationActivity.this,
				latLng.latitude, latLng.longitude);
	}
	
	/**
	 * 方法描述：跳转页面方法(子类实现)
	 * @param 
	 * @return void
	 */
	@Override
	public void jumpToActivity() {
		super.jumpToActivity();
	}
}
