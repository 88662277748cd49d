/*
 * Wraps a Baidu MapView layout, a location client and a nearby-place list into one view that a
 * host activity embeds through getView and drives through onPause, onResume and onDestroy. Map
 * taps, drags that move the center by more than a pixel, the serLay row and setCenter all report a
 * coordinate to the host object by reflectively calling its public mapChangedCallback(LatLng). The
 * confirm button instead calls mapSelectedCallback(LatLng) with the last tapped or dragged-to
 * point. Location fixes are cached in public fields, drawn as the my-location dot, and the first
 * fix recenters the map; makerLatLngs separately draws markers whose taps open an info window.
 */
package com.example.jereh.mapview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.GeofenceClient;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.example.jereh.gzltedong.R;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.system.model.LocalPointInfo;
import com.dorsara.system.model.PhoneLatLng;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BaiduMapNewView {
	public LocationClientOption option = new LocationClientOption();
	public Context context;

	public GeofenceClient mGeofenceClient;

	public BaiduMap mBaiduMap;
	public MapView mMapView;
	
	public double lontitude;
	public double latitude;
	public String locAddr;
	public String province;
	public String city;
	public String cityCode;
	public String district;
	public List<LocalPointInfo> pointList = new ArrayList<LocalPointInfo>();

	public LocationClient mLocationClient;
	public MyLocationListener mMyLocationListener ;

	private View view;
	/**
	 * Callback target; it must expose public mapChangedCallback(LatLng) and
	 * mapSelectedCallback(LatLng), otherwise the reflective lookups fail and the exception is only
	 * printed.
	 */
	private Object obj;

	private boolean serLay = false;
	private boolean locpick = false;


	RadioGroup radiogroup;
	RadioButton radio1;
	RadioButton radio2;
	boolean isFirstLoc = true; // 是否首次定位
	boolean useDefaultIcon = false;


	public BaiduMapNewView(Context context, Object obj) {
		this.context = context;
		this.obj = obj;
		initPages();
	}

	public BaiduMapNewView(Context context, Object obj, boolean serLay) {
		this.context = context;
		this.obj = obj;
		this.serLay = serLay;
		initPages();
	}

	public BaiduMapNewView(Context context, Object obj, boolean serLay, boolean locpick) {
		this.context = context;
		this.obj = obj;
		this.serLay = serLay;
		this.locpick = locpick;
		initPages();
	}

	public void initPages() {
		// The SDK is initialized before inflating the layout because that layout contains the
		// MapView, which needs the SDK ready when it is created.
		SDKInitializer.initialize(context.getApplicationContext());
		view = LayoutInflater.from(context).inflate(R.layout.bdmap_layers_layout, null);

		view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				confirmSelect();
			}
		});

		if (this.locpick) {
			view.findViewById(R.id.ll_locpick).setVisibility(View.VISIBLE);
		} else {
			view.findViewById(R.id.ll_locpick).setVisibility(View.GONE);
		}

		radiogroup = (RadioGroup) view.findViewById(R.id.btRadio);
		radio1 = (RadioButton) view.findViewById(R.id.normal);
		radio2 = (RadioButton) view.findViewById(R.id.statellite);
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, int checkedId) {
				// radio1 selects the normal map; any other checked id switches to satellite.
				if (checkedId == radio1.getId()) {
					mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
				} else {

					mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
				}

			}
		});

		Button btnLoc = (Button) view.findViewById(R.id.btnLoc);
		btnLoc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Before the first accepted fix this starts the client; afterwards it recenters on
				// the cached fix, which through setCenter also fires mapChangedCallback.
				if(isFirstLoc){
					mLocationClient.start();
				}else {
					LatLng cenpt = new LatLng(latitude, lontitude);
					setCenter(cenpt);
				}
			}
		});

		if (this.serLay) {
			UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.serLay), true);
		}

		LinearLayout serLay = (LinearLayout) view.findViewById(R.id.serLay);
		serLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Sends the last tapped or dragged-to point, which is null until the map has been
				// tapped or moved.
				execMethod(finishLng);
			}
		});

		// The listener is registered and options are applied before the client is started below,
		// so the first request already uses them.
		mLocationClient = new LocationClient(context.getApplicationContext());
		mMyLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener);
		initLocationParams();
		mMapView =  (MapView) view.findViewById(R.id.bmapView);
		listView = (ListView) view.findViewById(R.id.lv_location_nearby);

		// 隐藏缩放控件
		mMapView.showZoomControls(false);

		mBaiduMap = mMapView.getMap();
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

			@Override
			public boolean onMapPoiClick(MapPoi arg0) {
				return false;
			}

			public void onMapClick(LatLng latLng) {
				// Remembered so confirmSelect and the serLay row report this tapped point.
				finishLng = latLng;
				Handler handler = new Handler();
				Runnable callBack = new Runnable() {
					public void run() {

					}
				};

				Thread thread = new Thread() {
					public void run() {
						handler.post(callBack);
					}
				};
				thread.start();
				execMethod(finishLng);
			}
		});
		mBaiduMap.setOnMapStatusChangeListener(onMapStatusChangeListener);
		mBaiduMap.setMyLocationEnabled(true);

		// <editor-fold desc="判断是否需要首次定位">
		if( (lontitude == 0 && latitude == 0) ){
			// During construction the cached coordinates still hold their default 0, so a fix is
			// requested: by requestLocation if the client is already running, otherwise by
			// starting it.
			if(mLocationClient.isStarted()){
				mLocationClient.requestLocation();
			}else{
				mLocationClient.start();
			}
		}
		//</editor-fold>
	}

	//<editor-fold desc="定位监听">
	/**
	 * 实现实位回调监听
	 */
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			//Receive Location
			StringBuffer sb = new StringBuffer(256);
			// Only GPS and network fixes are used; other result types leave the cached fields
			// untouched. After a good fix the request interval is widened from the initial 1000 ms
			// to 60 s.
			if (location.getLocType() == BDLocation.TypeGpsLocation
					|| location.getLocType() == BDLocation.TypeNetWorkLocation) {
				//设置GPS定时
				option.setScanSpan(60 * 1000);
				mLocationClient.setLocOption(option);
				sb.append(location.getAddrStr());
				//定位使用
				lontitude = location.getLongitude();
				latitude = location.getLatitude();


				locAddr = location.getAddrStr();
				province = location.getProvince();
				city = location.getCity();
				cityCode = location.getCityCode();
				district = location.getDistrict();

				if (location == null || mMapView == null) {
					return;
				}
				// Feeds the my-location layer enabled in initPages; accuracy is the fix radius and
				// direction the heading, both taken straight from the fix.
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius())
								// 此处设置开发者获取到的方向信息，顺时针0-360
						.direction(location.getDirection())
						.latitude(latitude)
						.longitude(lontitude).build();
				mBaiduMap.setMyLocationData(locData);
				// Only the first accepted fix moves the map, so later periodic fixes update the
				// dot without pulling the view away from where the user panned.
				if (isFirstLoc) {
					isFirstLoc = false;
					LatLng cenpt = new LatLng(latitude, lontitude);
					setCenter(cenpt);
				}
			}
		}


	}
	//</editor-fold>

	//<editor-fold desc="for map">
	//回调方法
	LatLng startLng;
	LatLng finishLng;
	BaiduMap.OnMapStatusChangeListener onMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
		/**
		 * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
		 * @param status 地图状态改变开始时的地图状态
		 */
		public void onMapStatusChangeStart(MapStatus status){
			// Recorded so the finish handler can tell whether the center really moved.
			startLng = status.target;
		}
		/**
		 * 地图状态变化中
		 * @param status 当前地图状态
		 */
		public void onMapStatusChange(MapStatus status){
		}
		/**
		 * 地图状态改变结束
		 * @param status 地图状态改变结束后的地图状态
		 */
		public void onMapStatusChangeFinish(MapStatus status){
			finishLng = status.target;
			// Checks in two steps: exact coordinate inequality first, then the on-screen pixel
			// distance, so sub-pixel shifts are ignored.
			if(startLng.latitude != finishLng.latitude || startLng.longitude != finishLng.longitude){
				Projection  ject = mBaiduMap.getProjection();
				//地图状态开始坐标
				Point startPoint = ject.toScreenLocation(startLng);
				//地图状态改变结束后的像素坐标点
				Point finishPoint = ject.toScreenLocation(finishLng);
				//两点之间的距离差值
				double x = Math.abs(finishPoint.x-startPoint.x);
				// For example, start at screen (100, 200) and finish at (101, 200) gives x = 1, y
				// = 0; neither exceeds 1, so no callback fires. A pan to (140, 200) gives x = 40
				// and fires it.
				double y = Math.abs(finishPoint.y-startPoint.y);
				//地图坐标发生变化，则调用回调方法
				if(x >1 || y >1){
					execMethod(finishLng);
				}
			}
		}
	};

	//</editor-fold>

	public BaiduMap makerLatLngs(final BaiduMap mBaiduMap, List<PhoneLatLng> latlngs) {
		final List<LatLng> lls = new ArrayList<LatLng>();
		// Every overlay is cleared before one marker per entry is drawn; a null or empty list
		// leaves the map empty but still installs the click listener.
		mBaiduMap.clear();

		if(latlngs !=null && latlngs.size()>0){
			for(PhoneLatLng pll:latlngs){
				LatLng point = new LatLng(pll.getLat(),pll.getLng());
				lls.add(point);
				Bundle b = new Bundle();
				// The whole entry travels with the marker under the key nodeInfo, so the click
				// handler can build the popup without a lookup.
				b.putSerializable("nodeInfo", pll);
				mBaiduMap.addOverlay(new MarkerOptions().position(point).extraInfo(b)
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)));
			}
		}
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			public boolean onMarkerClick(Marker marker) {
				// Only markers created in this call react, because their positions are the ones
				// collected in lls.
				if (lls.contains(marker.getPosition())) {
					Bundle br = marker.getExtraInfo();
					PhoneLatLng pll = (PhoneLatLng) br.getSerializable("nodeInfo");
					makerClick(pll);
				}


				// Every marker click is reported as handled, including clicks on markers not in
				// lls.
				return true;
			}
		});
		return mBaiduMap;
	}

	public void makerClick(final PhoneLatLng latlng) {
		View view = LayoutInflater.from(context).inflate(R.layout.bdmap_node_popwindow, null);
		TextView item1 = (TextView) view.findViewById(R.id.item1);
		item1.setText(latlng.getPosName());
		item1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
			}
		});

		TextView item2 = (TextView) view.findViewById(R.id.item2);
		item2.setText(latlng.getAddress());
		item2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

			}
		});

		TextView item3 = (TextView) view.findViewById(R.id.item3);
		// The phone row is hidden when the formatted number equals the empty string; otherwise
		// tapping it starts a call intent.
		if (JEREHCommonStrTools.getFormatStr(latlng.getTelNo()).equals("")) {
			item3.setVisibility(View.GONE);
		} else {
			item3.setText(latlng.getTelNo());
			item3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The cast below requires the context given to the constructor to be a
					// JEREHBaseActivity; the call is started with request code 20.
					Intent intent = new Intent(Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel://" + latlng.getTelNo()));
					((JEREHBaseActivity) context).startActivityForResult(intent, 20);

				}
			});

		}

		LatLng point = new LatLng(latlng.getLat(), latlng.getLng());
		// Anchored at the entry's coordinate with a vertical offset of -50 pixels.
		InfoWindow mInfoWindow = new InfoWindow(view, point, -50);
		mBaiduMap.showInfoWindow(mInfoWindow);
	}

	/**
	 * 给定经纬度作为地图中心点
	 * @param cenpt
	 */
	public void setCenter(LatLng cenpt) {
		// The host is notified at once with the requested center, before the animation ends; when
		// the animation finishes, the status listener may report again if the map moved by more
		// than a pixel.
		MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).build();
		//定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		//改变地图状态
		mBaiduMap.animateMapStatus(mMapStatusUpdate);
		execMethod(cenpt);
	}

	public void confirmSelect() {
		//执行中心点地图确认操作
		execMethodSelected(finishLng);
	}

	/**
	 * 执行回调获取中心点经纬度，在其它activity中实现回调方法mapChangedCallback中编写业务逻辑
	 * @param cenpt
	 */
	public void execMethod(LatLng cenpt) {
		try{
			// getMethod finds only public methods, inherited ones included, taking exactly one
			// LatLng; any lookup or invocation failure is printed and swallowed, so the caller
			// carries on.
			Method cMethod = obj.getClass().getMethod("mapChangedCallback",Class.forName("com.baidu.mapapi.model.LatLng"));
			cMethod.invoke(obj, cenpt);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void execMethodSelected(LatLng cenpt) {
		try {
			// Same lookup as execMethod but for mapSelectedCallback; confirmSelect passes
			// finishLng, which is null until a tap or drag has set it.
			Method cMethod = obj.getClass().getMethod("mapSelectedCallback", Class.forName("com.baidu.mapapi.model.LatLng"));
			cMethod.invoke(obj, cenpt);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initLocationParams() {
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
		option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
		// This 1000 ms interval lasts only until the first GPS or network fix, when the listener
		// raises it to 60 s.
		option.setScanSpan(1000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
		option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
		mLocationClient.setLocOption(option);
	}
	public View getView() {
		return view;
	}
	public void setView(View view) {
		this.view = view;
	}
	public void	onPause(){
		mMapView.onPause();
	}
	public void	onResume(){
		mMapView.onResume();
		// onPause and onResume must not run after onDestroy, since mMapView is nulled there; the
		// client check guards the same case.
		if(mLocationClient!=null){
			mLocationClient.start();
		}

	}
	public void onDestroy(){
		// 退出时销毁定位
		if(mLocationClient!=null){
			// Location and geofence clients are stopped first, and the my-location layer is
			// disabled while the map still exists, before the map view is destroyed and nulled.
			mLocationClient.stop();
			mLocationClient = null;
		}
		if (mGeofenceClient != null){
			mGeofenceClient.stop();
			mGeofenceClient = null;
		}
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
	}

	/**
	 * Assigned in initPages from the layout's nearby-location list.
	 */
	public ListView listView ;
	public BaiduMapDetailListAdapter adapter;

}
