/*
 * Shows the details of one service record. onCreate reads the record id from the shared static map
 * PlatformConstans.OBJECT_MAP, shows a progress dialog and calls getInfo. getInfo fetches the
 * record on a worker thread, stores it in result and posts a callback to a Handler. The callback
 * closes the dialog and, on a success code, fills the text views, the rating and the image grid
 * through setInfo. Tapping a grid image stores that image's path under "IMG_URL" in the same map
 * and opens ImageShowerActivity.
 */
package com.example.jereh.servicehistory.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RatingBar;

import com.example.jereh.gzltandroid.BaseActivity;
import com.example.jereh.gzltandroid.ImageShowerActivity;
import com.example.jereh.gzltandroid.adapter.GridImgListImageAdapter;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneEsServiceRecordEntity;
import com.example.jereh.model.PhoneImgListEntity;
import com.example.jereh.service.ServiceHistoryService;
import com.example.jereh.tool.MyProgressDialog;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.ListViewForScroll;

import java.util.ArrayList;
import java.util.List;

public class ServiceHistoryViewActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * The activity itself, kept so anonymous inner classes can build intents and the grid adapter.
	 */
	private Context ctx;
	/**
	 * Written by the worker thread in getInfo and read by the posted callback, which only runs
	 * after the write because the post follows it.
	 */
	private DataControlResult result;
	
	//评星
	private RatingBar ratingBar2;
	private GridImgListImageAdapter imgAdapter;
	
	private GridView gridView;
	private ListViewForScroll listView;
	
	/**
	 * Starts empty and is replaced by the entity's list in setInfo. The click handler indexes it
	 * by grid position, so it must be the same list the grid adapter shows.
	 */
	private List<PhoneImgListEntity> attachList = new ArrayList<PhoneImgListEntity>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_history_view);
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title),
				2, "服务详情");
		
		ctx = this;
		
		findViewById(R.id.returnBtn).setOnClickListener(this);
		
		listView = (ListViewForScroll) findViewById(R.id.listView);
		ratingBar2 = (RatingBar)findViewById(R.id.ratingBar2);
		
		gridView = (GridView)findViewById(R.id.gridView);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// The image location is the path name and the file name joined with no separator,
				// passed through the shared map rather than the intent.
				PlatformConstans.OBJECT_MAP.put(
						"IMG_URL",
						attachList.get(position).getPath_name()
								+ attachList.get(position).getFile_name());
				Intent intent = new Intent(ctx, ImageShowerActivity.class);
				startActivity(intent);
			}
		});
		
		// With no id stored, or an empty string, the method returns before any dialog or request,
		// leaving the page unfilled.
		if(PlatformConstans.OBJECT_MAP.get("Service_History_info_serviceId") == null || PlatformConstans.OBJECT_MAP.get("Service_History_info_serviceId").equals("")){
			return;
		}
		// The cast requires the stored id to be an Integer; any other type throws
		// ClassCastException.
		int keyId = (Integer) PlatformConstans.OBJECT_MAP.get("Service_History_info_serviceId");
		//显示加载框
		MyProgressDialog.show(this,"正在加载。。。");
		getInfo(keyId);
	}

	/**
	 * @Description: 获取数据
	 */
	void getInfo(final int keyId) {
		// Created on the thread running onCreate, so callBack is posted back to the main thread
		// and may touch views.
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {

			@Override
			public void run() {
				// The dialog is dismissed once the lookup returns, whatever its outcome.
				MyProgressDialog.dismiss();
				// A null result or a non-success code leaves every field unchanged and shows no
				// message.
				if (result != null && result.getResultCode().equals(
						PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
					if (result.getResultObject() != null) {
						PhoneEsServiceRecordEntity entity = (PhoneEsServiceRecordEntity) result.getResultObject();
						//设置数据
						setInfo(entity);
					} 
				}
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				// Blocking lookup, kept off the main thread.
				result = ServiceHistoryService.getServiceHistoryInfo(ServiceHistoryViewActivity.this,keyId);
				handler.post(callBack); // 将onSuccess线程扔到主线程中去
			}
		};

		thread.start();
	}
	
	/**
	 * @Description: 给页面设置数据
	 */
	private void setInfo(PhoneEsServiceRecordEntity entity){
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.tv1),
				2, entity.getServiceNo());
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.tv2),
				2, String.valueOf(entity.getServiceItemName()));
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.tv3),
				2, String.valueOf(entity.getDealStatusName()));
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.tv4),
				2, String.valueOf(entity.getCreateDate()));
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.tv5),
				2, String.valueOf(entity.getFinishTime()));
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.tv7),
				2, String.valueOf(entity.getReceiveTime()));
		
		ratingBar2.setRating(entity.getCmtRank());
		// The grid gets an adapter only when there is at least one attachment; otherwise
		// attachList stays empty and the grid shows nothing.
		if(entity.getAttachList() != null && entity.getAttachList().size() > 0){
			attachList = entity.getAttachList();
			imgAdapter = new GridImgListImageAdapter(ctx, entity.getAttachList());
			gridView.setAdapter(imgAdapter);
		}
		
	}

	/**
	 * Only delegates to the superclass; the data is loaded once, in onCreate.
	 */
	@Override
	protected void onResume(){
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.returnBtn:
			this.finish();
			break;

		}
	}
	
	
	
}
