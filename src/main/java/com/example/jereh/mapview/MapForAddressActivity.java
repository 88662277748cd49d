/*
 * Screen that shows the map view and, below it, a list of nearby places to pick from; choosing one
 * stores it in PlatformConstans.OBJECT_MAP, sets result code 10012 and closes. onCreate reads
 * search parameters from that map and the application's last known position, centers the map there
 * and loads the place list on a background thread. Because the activity passes itself as the
 * callback target, each map move reaches mapChangedCallback, which reloads the nearby maintenance
 * locations and the place list for the new center. Results are copied into pointList on the main
 * thread before the adapter is notified.
 */
package com.example.jereh.mapview;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.example.jereh.gzltedong.R;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.system.buss.datacontrol.FindRepairControlService;
import com.dorsara.system.helper.datacontrol.LocalPoiControlService;
import com.dorsara.system.model.LocalPointInfo;
import com.dorsara.system.model.PhoneLatLng;

import java.util.ArrayList;
import java.util.List;

public class MapForAddressActivity extends JEREHBaseActivity {
	//<editor-fold desc="baidu地图">
	private List<PhoneLatLng> latlngs;
	private BaiduMapNewView mview;
	private Context context;
	private int mtid;
	private int brandid;
	private double lat;
	private double lng;
	private String street;
	private String city;
	private String address;
	//</editor-fold>

	//<editor-fold desc="百度定位">
	LocationClient mLocationClient;
	//</editor-fold>

	//<editor-fold  desc="列表">
	public ListView listView ;
	public BaiduMapDetailListAdapter adapter;
	public List<LocalPointInfo> pointList = new ArrayList<LocalPointInfo>();
	//</editor-fold>

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		//<editor-fold desc="百度定位">
		mLocationClient = ((CustomApplication)getApplication()).mLocationClient;
		if(!mLocationClient.isStarted()){
			mLocationClient.start();
		}else{
			mLocationClient.requestLocation();
		}
		//</editor-fold>
		mtid = JEREHCommNumTools.getFormatInt(PlatformConstans.OBJECT_MAP.get("MTID"));
		brandid = JEREHCommNumTools.getFormatInt(PlatformConstans.OBJECT_MAP.get("BRANDID"));
		lat = JEREHCommNumTools.getBigDecimal( JEREHCommNumTools.getFormatDouble(CustomApplication.getInstance().getLatitude()) );
		lng = JEREHCommNumTools.getBigDecimal( JEREHCommNumTools.getFormatDouble(CustomApplication.getInstance().getLontitude()) );
		street = CustomApplication.getInstance().getStreet();
		city = CustomApplication.getInstance().getCity();
		address = JEREHCommonStrTools.getFormatStr(PlatformConstans.OBJECT_MAP.get("SEARCHADDR")) ;
		LatLng cenpt = new LatLng(lat, lng);
		// this is both context and callback target, so BaiduMapNewView finds mapChangedCallback
		// here. setCenter already triggers getLats, whose posted result runs on the main thread
		// after onCreate returns, when adapter is set.
		mview = new BaiduMapNewView(this, this);
		mview.setCenter(cenpt);
		setContentView(mview.getView());

		this.context = getApplicationContext();
		// Looked up after setContentView because the list lives in the map view's layout.
		listView = (ListView) findViewById(R.id.lv_location_nearby);
		adapter = new BaiduMapDetailListAdapter(this, pointList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
				setResult(10012);// 设置待返回的标志
				// The chosen entry is handed back through the shared map rather than through a
				// result intent.
				PlatformConstans.OBJECT_MAP.put("LOCAL_POINT_INFO_ENTITY", pointList.get(position));
				finish();
			}
		});
		// initDetailList and getLats both replace pointList, so whichever posts its result last
		// decides what the list shows.
		initDetailList( );
		latlngs = new ArrayList<PhoneLatLng>();
		getLats(this, mtid, brandid, lat, lng, address);
	}


	public void initDetailList( ) {
		JEREHNetInfoUtils netInfoUtils = new JEREHNetInfoUtils();
		// Without a connection no fetch runs and any open loading dialog is dismissed.
		if (netInfoUtils.checkNetInfoStatus(this)) {
			showSearchLoad();
			Handler handler = new Handler();
			Runnable callBack = new Runnable() {
				public void run() {
					try {
						if (progressDoalog != null) {
							progressDoalog.dismiss();
						}
						adapter.notifyDataSetChanged();

					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			};

			Thread thread = new Thread() {
				public void run() {
					List<LocalPointInfo> tlist = null;
					try {
						// Runs off the UI thread; the list is changed and the adapter told later,
						// on the handler thread.
						tlist = LocalPoiControlService.getPoiNearListFromLaln(context, lat, lng);
					} catch (Exception e) {
						Log.e("debug", e.toString());
					}
					// Copied to a final local for the posted runnable; after a failed fetch it
					// stays null and the old list is kept.
					final List<LocalPointInfo> result = tlist;
					handler.post(new Runnable() {
						public void run() {
							if (result != null) {
								pointList.clear();
								for (LocalPointInfo en : result) {
									pointList.add(en);
								}
							}
							callBack.run();
						}
					});
				}
			};
			thread.start();
		} else {
			if (progressDoalog != null) {
				progressDoalog.dismiss();
			}
		}
	}
	public void getLats(final Context ctx, final int mtid, final int brandid, final double lat, final double lng, final String address) {
		Handler handler = new Handler();
		Runnable callBack = new Runnable() {
			public void run() {
				try {
					if(progressDoalog !=null)
						progressDoalog.dismiss();
					adapter.notifyDataSetChanged();
				} catch (Exception ex) {
					ex.getStackTrace();
				}
			}
		};
		Thread thread = new Thread() {
			public void run() {
				// Both lookups run on this background thread, and latlngs is assigned here. The
				// list update is posted to the handler bound to the thread that called getLats.
				latlngs = FindRepairControlService.getNearMaintLocList(ctx, mtid, brandid, lat, lng, address);
				//地图列表
				final List<LocalPointInfo> tlist = LocalPoiControlService.getPoiNearListFromLaln(context, lat, lng);
				handler.post(new Runnable() {
					public void run() {
						// Cleared and refilled in place, so the adapter, which holds this same
						// list, sees the new entries.
						pointList.clear();
						for (LocalPointInfo en : tlist) {
							pointList.add(en) ;
						}
						callBack.run();
					}
				});
			}
		};
		thread.start();
	}
	public void mapChangedCallback(LatLng cenpt){
		// Called reflectively from BaiduMapNewView, so it must stay public with a single LatLng
		// parameter; map-driven searches pass a null address.
		getLats(this, mtid, brandid, cenpt.latitude, cenpt.longitude, null);
	}

	@Override
	public void jumpToActivity() {
		super.jumpToActivity();
	}
}
