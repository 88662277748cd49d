/*
 * Shows nearby gas stations in a pull list. onCreate inflates the header, sets the title and a
 * "地图" right button, and stores the address TextView in the application as a weak reference. It
 * then starts the shared location client, or asks it for a new fix if it is already running. The
 * list is built from the application's longitude/latitude string. If that string is empty,
 * initContent waits on a worker thread until it is filled, then rebuilds the list on the main
 * thread around the same header view. The right button opens the map with the application's static
 * coordinates.
 */
package com.dorsara.system.helper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.dorsara.platform.activity.CommAreaSelectActivity;
import com.dorsara.platform.activity.JEREHBasePullListActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.activity.view.BaseListActivityView;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.tools.JEREHProperty;
import com.dorsara.platform.ui.JEREHButton;
import com.dorsara.system.helper.view.GasStationListView;
import com.valdafen.libpro.R;

import java.lang.ref.WeakReference;

/**
 * 描述：附近加油站列表界面
 */
public class GasStationListActivity extends JEREHBasePullListActivity{

	//右上按钮
	public JEREHButton menuRightBtn;
	private ProgressBar menuPg;
	/**
	 * Kept as a field so initContent can wrap the same header in a new content view.
	 */
	private View view;
	LocationClient mLocationClient;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.view = LayoutInflater.from(this).inflate(
    			R.layout.comm_list_activity_layout, null);
		
		//初始化标题
		super.setTopTitle(view, "附近加油站", true);
		//初始化导航
		super.initNavi();
		//初始化右上按钮
		UIControlUtils.UIStyleControlUtils.setVisibility(view
						.findViewById(R.id.tv_btn), true);
		UIControlUtils.UITextControlsUtils.setUIText(
				view.findViewById(R.id.tv_btn), 2, "地图");
		
		((CustomApplication)getApplication()).addrTextView = new WeakReference<TextView>((TextView)view.findViewById(R.id.locAddr));
		// The location client belongs to the application and is shared; this activity only starts
		// it or asks for a fix.
		mLocationClient = ((CustomApplication)getApplication()).mLocationClient;
		//初始化定位
		if(!mLocationClient.isStarted()){
			mLocationClient.start();
		}
		else{
			mLocationClient.requestLocation();
		}
		
		//显示定位栏
		RelativeLayout locLay = (RelativeLayout)view.findViewById(R.id.locLay);
		locLay.setVisibility(View.VISIBLE);
		TextView cloc = (TextView)view.findViewById(R.id.changeLocView);
		// Opens area selection with request code 0.
		cloc.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GasStationListActivity.this, 
						CommAreaSelectActivity.class);
				GasStationListActivity.this.startActivityForResult(intent, 0);
			}
		});
		
		//初始化listView
		GasStationListView listView = new GasStationListView(GasStationListActivity.this, 
				menuPg, ((CustomApplication)getApplication()).getLngLatStr(), false);
		
		//初始化内容
		BaseListActivityView contentView = new BaseListActivityView(GasStationListActivity.this, 
				view, listView);
		//设置内容
		setContentView(contentView.getView());
		
		//如果尚未定位，等待定位后刷新列表
		if(((CustomApplication)getApplication()).getLngLatStr().equals("")){
			// An empty string means no fix yet; the list above was built with "" and is rebuilt
			// once a location exists.
			this.initContent();
		}
	}
	
	/**
	 * 功能描述：等待定位完成后刷新列表
	 */
	public void initContent(){
		try{
			// Created on the main thread, so setContentView in the callback runs there.
			final Handler handler = new Handler();
			Runnable callBack = new Runnable() {
				public void run() {
					try{
						// The coordinate string is read again at callback time, so the list uses
						// the fix that ended the wait.
						GasStationListView listView = new GasStationListView(GasStationListActivity.this, 
								menuPg, ((CustomApplication)getApplication()).getLngLatStr(), false);
						//初始化内容
						BaseListActivityView contentView = new BaseListActivityView(GasStationListActivity.this, 
								view, listView);
						//设置内容
						setContentView(contentView.getView());
					}
					catch(Exception ex){
						ex.getStackTrace();
					}
				}
			};
			
			//初始化搜索
			Thread thread = new Thread() {
				public void run() {
					//循环等待定位结果
					try{
						// Polls with no pause until the application's coordinate string becomes
						// non-empty.
						while(true){
							if(((CustomApplication)getApplication()).getLngLatStr().equals("")){
								continue;
							}
							else{
								break;
							}
						}
					}
					catch(Exception ex){
						
					}
					// Also reached if the loop throws, so the list is rebuilt either way.
					handler.post(callBack);
				}
			};
			thread.start();
		}
		catch(Exception e){
			Log.e("Systemout", e.toString());
		}
	}
	
	/**
	 * 方法描述：监听右上按钮的点击按钮
	 * @param 
	 * @return void
	 */
	public void execRightBtnListener(Integer type_id){
		// The static latitude and longitude go out as SEARCHLAT and SEARCHLNG, which the map
		// activity reads back with getSerializableExtra.
		ActivityAnimationUtils.commonTransition(GasStationListActivity.this, 
				BaiduMapView4GasStationActivity.class, 4
				, new JEREHProperty[] { new JEREHProperty("SEARCHLAT", CustomApplication.latitude), 
				new JEREHProperty("SEARCHLNG", CustomApplication.lontitude) });
	}
	
	/**
	 * 页面跳转方法
	 */
	@Override
	public void jumpToActivity() {
		super.jumpToActivity();
	}

}
