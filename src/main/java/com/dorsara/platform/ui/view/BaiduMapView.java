/*
 * Wraps a map view inside an inflated layout and adds a location client that keeps the device
 * position in public fields. Each constructor stores its flags and runs initPages, which wires the
 * layer toggle, the locate button, the confirm button and the optional serLay panel, and then
 * starts location. A location fix updates the coordinate and address fields, and the first fix
 * centers the map, which also calls the host object's mapChangedCallback by reflection. Map
 * movements record their start and end targets; confirming passes the end target to the host's
 * mapSelectedCallback. The host must forward onPause, onResume and onDestroy.
 */
package com.dorsara.platform.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.map.BitmapDescriptor;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.system.model.PhoneLatLng;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BaiduMapView {

	/**
	 * Taken from mMapView in initPages; the one-argument makerLatLngs overwrites it with the map
	 * it returns.
	 */
	public BaiduMap mBaiduMap;
	public MapView mMapView;

	/**
	 * Created in initPages and set to null in onDestroy, so onResume restarts it only before
	 * destruction.
	 */
	public LocationClient mLocationClient = null; // 定位相关
	public MyLocationListener mMyLocationListener;
	public String locAddr; // 当前位置
	public Long serverTime;
	public GeofenceClient mGeofenceClient;
	/**
	 * One shared option object: initLocationParams applies it first, and the listener later
	 * changes its scan span and applies it again.
	 */
	public LocationClientOption option = new LocationClientOption();
	public Context context;
	/**
	 * Stays true until the first GPS or network fix, and decides whether the locate button starts
	 * the client or recenters the map.
	 */
	boolean isFirstLoc = true;
	boolean useDefaultIcon = false;

	/**
	 * Receives the reflective callbacks, so its runtime class needs public
	 * mapChangedCallback(LatLng) and mapSelectedCallback(LatLng) methods; if a method is missing,
	 * the exception is only printed.
	 */
	private Object obj;
	private View view;
	private boolean serLay = false;
	private boolean locpick = false;

	/**
	 * Both coordinates stay 0 until a fix arrives, and initPages tests for that pair of zeros.
	 */
	public double lontitude; // 定位信息
	public double latitude;// 定位信息
	public String district;
	public String city;
	public String province;
	public String cityCode;

	public BaiduMapView(Context ctx, Object obj) {
		context = ctx;
		this.obj = obj;
		initPages();
	}

	/**
	 * Every constructor sets its flags before calling initPages, because initPages reads serLay
	 * and locpick to decide visibility.
	 */
	public BaiduMapView(Context ctx, Object obj, boolean serLay) {
		context = ctx;
		this.obj = obj;
		this.serLay = serLay;
		initPages();
	}

	public BaiduMapView(Context ctx, Object obj, boolean serLay,boolean locpick) {
		context = ctx;
		this.obj = obj;
		this.serLay = serLay;
		this.locpick = locpick;
		initPages();
	}

	RadioGroup radiogroup;
	RadioButton radio1, radio2;

	public void initPages() {
		// The SDK is initialized before the layout that holds the map view is inflated.
		SDKInitializer.initialize(context.getApplicationContext());
		view = LayoutInflater.from(context).inflate(
				R.layout.bdmap_layers_layout_noroute, null);
		view.findViewById(R.id.tv_confirm).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						confirmSelect();
					}
				});
		if(locpick){
			view.findViewById(R.id.ll_locpick).setVisibility(View.VISIBLE);
		}else{
			view.findViewById(R.id.ll_locpick).setVisibility(View.GONE);
		}
		
		radiogroup = (RadioGroup) view.findViewById(R.id.btRadio);
		radio1 = (RadioButton) view.findViewById(R.id.normal);
		radio2 = (RadioButton) view.findViewById(R.id.statellite);
		radiogroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Any checked id other than radio1 selects the satellite map.
						if (checkedId == radio1.getId()) {
							mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

						} else { // 卫星地图
							mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
						}
					}
				});
		Button btnLoc = (Button) view.findViewById(R.id.btnLoc);
		btnLoc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Before the first fix, the button only starts the client. After it, the button
				// recenters on the stored coordinates, and through setCenter this also notifies
				// the host.
				if(isFirstLoc){
					mLocationClient.start();
				}else{
					LatLng cenpt = new LatLng(latitude, lontitude);
					setCenter(cenpt);
				}
				
			}
		});
		// The panel is shown only when serLay is set, but its click listener is attached in every
		// case.
		if (serLay) {
			UIControlUtils.UIStyleControlUtils.setVisibility(view.findViewById(R.id.serLay),
					true);
		}
		LinearLayout serLay = (LinearLayout) view.findViewById(R.id.serLay);

		serLay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// finishLng is null until some map movement has finished, so before that the host
				// receives null.
				execMethod(finishLng);
			}
		});

		// The listener is registered and the options are applied before any start call below.
		mLocationClient = new LocationClient(context.getApplicationContext());
		mMyLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener);
		initLocationParams();

		// 获取地图控件引用
		mMapView = (MapView) view.findViewById(R.id.bmapView);
		mMapView.showZoomControls(false);
		// 地图初始化
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

			@Override
			public boolean onMapPoiClick(MapPoi arg0) {
				return false;
			}

			// 地图点击后隐藏选中弹窗
			@Override
			public void onMapClick(LatLng arg0) {
				mBaiduMap.hideInfoWindow();
			}
		});

		mBaiduMap.setOnMapStatusChangeListener(onMapStatusChangeListener);

		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// Coordinates are still 0 when this runs from a constructor, so a location is requested. A
		// client that is already running is asked for a new fix instead of being started again.
		if((latitude==0)&&(lontitude==0)){
			if (mLocationClient.isStarted()) {
				mLocationClient.requestLocation();
			} else {
				mLocationClient.start();
			}
		}
	}

	/**
	 * Records the map target at the start and at the end of each movement; finishLng is what the
	 * serLay panel and confirmSelect pass to the host.
	 */
	BaiduMap.OnMapStatusChangeListener onMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {

		@Override
		public void onMapStatusChangeStart(MapStatus mapStatus) {
			startLng = mapStatus.target;
		}

		@Override
		public void onMapStatusChangeFinish(MapStatus mapStatus) {
			finishLng = mapStatus.target;
			if((startLng.latitude!=finishLng.latitude)||(startLng.longitude!=finishLng.longitude)){
				Projection ject = mBaiduMap.getProjection();
				Point startPoint = ject.toScreenLocation(startLng);
				Point finishPoint = ject.toScreenLocation(finishLng);
				double x = Math.abs(finishPoint.x - startPoint.x);
				double y = Math.abs(finishPoint.y - startPoint.y);
			}
		}

		@Override
		public void onMapStatusChange(MapStatus mapStatus) {
		}
	};
	LatLng startLng, finishLng;
	
	
	/**
	 * Draws on this object's own map and keeps the map that comes back.
	 */
	public void makerLatLngs(List<PhoneLatLng> latlngs){
		mBaiduMap = makerLatLngs(mBaiduMap, latlngs);
	}
	
	
	/**
	 * Clears every overlay on the map, then adds one marker per point and attaches its PhoneLatLng
	 * under the key "nodeInfo". A null or empty list only clears the map. The new marker-click
	 * listener replaces the previous one and consumes every click, but it opens a popup only for
	 * positions in lls, the list built in this call.
	 */
	public BaiduMap makerLatLngs(BaiduMap mBaiduMap,List<PhoneLatLng> latlngs) {
		final List<LatLng> lls = new ArrayList<LatLng>();
		mBaiduMap.clear();
		if(latlngs!=null&&latlngs.size()>0){
			for (final PhoneLatLng pll:latlngs) {
				LatLng point = new LatLng(pll.getLat(), pll.getLng());
				lls.add(point);
				// 构建Marker图标
				BitmapDescriptor bitmap = BitmapDescriptorFactory
						.fromResource(R.drawable.icon_location);
				Bundle bundle = new Bundle();
				bundle.putSerializable("nodeInfo", pll);
				// 构建MarkerOption，用于在地图上添加Marker
				OverlayOptions option = new MarkerOptions().position(point).icon(
						bitmap).extraInfo(bundle);

				// 在地图上添加Marker，并显示
				mBaiduMap.addOverlay(option);
			}
		}
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				if (lls.contains(marker.getPosition())) {
					PhoneLatLng pll = (PhoneLatLng) marker.getExtraInfo()
							.getSerializable("nodeInfo");
					makerClick(pll);
				}
				return true;
			}
		});
		return mBaiduMap;
	}

	/**
	 * Builds a popup from the node's name, address and phone number and anchors it at the node's
	 * position. The phone row is hidden when the formatted number is empty.
	 */
	public void makerClick(final PhoneLatLng latlng) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.bdmap_node_popwindow, null);
		TextView item1 = (TextView) view.findViewById(R.id.item1);
		item1.setText(latlng.getPosName());
		item1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		TextView item2 = (TextView) view.findViewById(R.id.item2);
		item2.setText(latlng.getAddress());
		item2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		TextView item3 = (TextView) view.findViewById(R.id.item3);
		if (JEREHCommonStrTools.getFormatStr(latlng.getTelNo()).equals("")) {
			item3.setVisibility(View.GONE);
		} else {
			item3.setText(latlng.getTelNo());
			item3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Dials the number through the host, which must be a JEREHBaseActivity because
					// of the cast; the request code is 20.
					Intent intent = new Intent(Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel://" + latlng.getTelNo()));
					((JEREHBaseActivity) context).startActivityForResult(
							intent, 20);
				}
			});
		}

		LatLng point = new LatLng(latlng.getLat(), latlng.getLng());
		InfoWindow mInfoWindow = new InfoWindow(view, point, -50);
		mBaiduMap.showInfoWindow(mInfoWindow);
	}
	
	
	
	/**
	 * Starts the camera animation and reports cenpt to the host at once, without waiting for the
	 * animation to end.
	 */
	public void setCenter(LatLng cenpt){
		MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		mBaiduMap.animateMapStatus(mMapStatusUpdate);
		execMethod(cenpt);
	}

	/**
	 * Passes the last finished movement target to the host; this is null if the map never moved.
	 */
	public void confirmSelect() {
		execMethodSelected(finishLng);
	}

	/**
	 * Looks up mapChangedCallback(LatLng) on the runtime class of obj and invokes it. Any
	 * exception, such as a missing method, a null obj or a failure inside the callback, is printed
	 * and swallowed.
	 */
	public void execMethod(LatLng latLng) {
		try {
			// 指定要调用的方法是mapChangedCallback(LatLng)，不然Class就不知道唯一地去调用哪个方法.
			Method cMethod = obj.getClass().getMethod("mapChangedCallback",
					Class.forName("com.baidu.mapapi.model.LatLng"));
			// 指定控制器对象并给出形参的实际参数
			cMethod.invoke(obj, latLng);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void execMethodSelected(LatLng latLng) {
		try {
			// 指定要调用的方法是mapSelectedCallback(LatLng)，不然Class就不知道唯一地去调用哪个方法.
			Method cMethod = obj.getClass().getMethod("mapSelectedCallback",
					Class.forName("com.baidu.mapapi.model.LatLng"));
			// 指定控制器对象并给出形参的实际参数
			cMethod.invoke(obj, latLng);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 初始化定位相关参数
	private void initLocationParams() {
		// A 1000 ms scan span asks for frequent early fixes; the listener raises it to 60000 ms
		// after the first good fix.
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅使用设备
		option.setCoorType("bd09ll"); // 可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll
		option.setScanSpan(1000); // 可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
		option.setIsNeedAddress(true); // 可选，设置是否需要地址信息，默认不需要
		mLocationClient.setLocOption(option);
	}

	/**
	 * 实现定位回调监听
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			StringBuffer sb = new StringBuffer(256);

			// Only GPS and network fixes are used, and any other result type leaves every field
			// unchanged.
			if(location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation){
				// After a good fix, polling slows to one request per minute.
				option.setScanSpan(60000);
				mLocationClient.setLocOption(option);
				sb.append(location.getAddrStr());
				lontitude = location.getLongitude();
				latitude = location.getLatitude();
				locAddr = location.getAddrStr();
				province = location.getProvince();
				city = location.getCity();
				cityCode = location.getCityCode();
				district = location.getDistrict();
				if (location == null || mMapView == null)
					return;
				// The location marker uses the fix's radius as its accuracy and the fix's heading
				// as its direction.
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius())
						.direction(location.getDirection()).latitude(latitude)
						.longitude(lontitude).build();
				mBaiduMap.setMyLocationData(locData);
				// The map is centered only on the first good fix; later fixes move only the
				// location marker.
				if (isFirstLoc) {
					isFirstLoc = false;
					LatLng cenpt = new LatLng(latitude, lontitude);
					setCenter(cenpt);
				}
			}
		}
	}

	/**
	 * Returns the layout inflated in initPages for the host to attach.
	 */
	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	/**
	 * 暂停地图
	 */
	public void onPause() {
		// Only the map view is paused; the location client keeps running.
		mMapView.onPause();
	}

	/**
	 * 恢复地图并重新开始定位
	 */
	public void onResume() {
		// Restarts location each time the host resumes, as long as onDestroy has not cleared the
		// client.
		mMapView.onResume();
		if (mLocationClient != null) {
			mLocationClient.start();
		}
	}

	/**
	 * 销毁地图及定位
	 */
	public void onDestroy() {
		// 退出时销毁所有接口监听
		if (mLocationClient != null) {
			// Setting the client to null makes a later onResume skip the restart.
			mLocationClient.stop();
			mLocationClient = null;
		}
		if (mGeofenceClient != null) {
			mGeofenceClient.stop();
			mGeofenceClient = null;
		}
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
	}
}
