/*
 * Centres a map on a search point read from the shared object map, then loads nearby maintenance
 * locations on a worker thread and hands them to the map view on the thread that created the
 * Handler. The first load runs from onCreate with the stored search address. Later loads come from
 * mapChangedCallback with the new map centre and a null address. Leaving the screen clears the
 * stored BRANDID.
 */
package com.dorsara.system.buss.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.mapapi.model.LatLng;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.view.BaiduMapView;
import com.dorsara.system.buss.datacontrol.FindRepairControlService;
import com.dorsara.system.model.PhoneLatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapView4MaintActivity extends JEREHBaseActivity{
    
	private int mtid;
	private int brandid;
	private double lat;
	private double lng;
	private List<PhoneLatLng> latlngs;
	private BaiduMapView mview;
	private String address;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		mview = new BaiduMapView(this,this);
		mtid=JEREHCommNumTools.getFormatInt(PlatformConstans.OBJECT_MAP.get("MTID"));
		brandid=JEREHCommNumTools.getFormatInt(PlatformConstans.OBJECT_MAP.get("BRANDID"));
		// Latitude and longitude are formatted as doubles and then passed through getBigDecimal
		// with a scale of 6 before they are used for the centre and the query.
		lat=JEREHCommNumTools.getBigDecimal(JEREHCommNumTools.getFormatDouble(PlatformConstans.OBJECT_MAP.get("SEARCHLAT")), 6);
		lng=JEREHCommNumTools.getBigDecimal(JEREHCommNumTools.getFormatDouble(PlatformConstans.OBJECT_MAP.get("SEARCHLNG")),6);
		address=JEREHCommonStrTools.getFormatStr(PlatformConstans.OBJECT_MAP.get("SEARCHADDR"));
		commonToast(lat+","+lng);
		LatLng cenpt=new LatLng(lat, lng);
		mview.setCenter(cenpt);
		setContentView(mview.getView());
		// Starts as an empty list so the field is not null before the first background load
		// replaces it.
		latlngs=new ArrayList<PhoneLatLng>();
		getLats(this,mtid,brandid,lat,lng,address);
		
	}
	
	/**
	 * The worker thread overwrites the latlngs field, then posts callBack to a Handler built on
	 * the calling thread, so makerLatLngs runs on that thread. Because new Handler() needs a
	 * looper, this method must be called from a looper thread such as the main thread.
	 */
	public void getLats(final Context ctx,final int mtid,final int brandid,final double lat,final double lng,final String address){
		final Handler handler = new Handler();	
		final Runnable callBack = new Runnable() {
		    public void run() {
		        try {
		        	mview.makerLatLngs(latlngs);
		        } catch(Exception ex) {
		        	ex.getStackTrace();
		        } 
		    }
		};	    
	    Thread thread = new Thread() { 
	        public void run() {		     
	        	latlngs = FindRepairControlService.getNearMaintLocList(ctx,mtid,brandid,lat,lng,address);
	            handler.post(callBack);
	        }
	    };
	    thread.start();
	}
	
	public void mapChangedCallback(LatLng latLng){
		// A map move queries around the new centre and passes a null address instead of the stored
		// search address.
		getLats(this,mtid,brandid,latLng.latitude,latLng.longitude,null);
	}
	
	@Override
	public void jumpToActivity() {
		PlatformConstans.OBJECT_MAP.put("BRANDID", null);
	}

}
