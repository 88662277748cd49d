/*
 * Shows the details of one help request whose id is read from PlatformConstans.OBJECT_MAP under
 * "NEW_HELP_LIST_NETWORKID". onCreate opens a progress dialog and calls getInfo, which fetches the
 * record on a worker thread and posts back to the main thread, where setInfo fills the views and
 * stores the coordinates. The loaded entity is shared state: dialing, navigation and scan
 * verification act only once it is set. btn2 starts a QR scan; onActivityResult takes the number
 * after the colon and getTireMachInfo checks it against the service id, and a "1" reply opens a
 * dialog that leads to NewHelpPhotoActivity.
 */
package com.example.jereh.newhelp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;
import com.example.jereh.gzltandroid.BaseActivity;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneNewHelp;
import com.example.jereh.qrcode.activity.CaptureActivity;
import com.example.jereh.service.NewHelpControlService;
import com.example.jereh.tool.MyProgressDialog;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.helper.activity.BNavigatorActivity;

public class NewHelpViewActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Holds the activity itself, not the application context, because launchNavigator casts it to
	 * Activity to start the navigator screen.
	 */
	private Context ctx;
	/**
	 * Written by the worker thread in getInfo and read by its callback after handler.post, so it
	 * is only read once the fetch has finished.
	 */
	private DataControlResult result;
	/**
	 * Both coordinates stay 0.0 unless setInfo parses non-empty strings; btn1 passes them as (lng,
	 * lat).
	 */
	private double lat;
	private double lng;
	/**
	 * Same hand-off as result, but for the QR verification request in getTireMachInfo.
	 */
	private DataControlResult resultData;
	/**
	 * Null until a load succeeds; the item3, btn1 and scan-result handlers all check it first.
	 */
	private PhoneNewHelp entity;
	/**
	 * Kept as a field so the two click listeners created in attenToast can both close it.
	 */
	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_help_view_layout);
		UIControlUtils.UITextControlsUtils.setUIText(
				findViewById(R.id.top_title), 2,
				"服务详情");
		ctx = this;
		findViewById(R.id.returnBtn).setOnClickListener(this);
		findViewById(R.id.btn1).setOnClickListener(this);
		findViewById(R.id.btn2).setOnClickListener(this);
		findViewById(R.id.btn3).setOnClickListener(this);
		findViewById(R.id.item3).setOnClickListener(this);
		// Both a null and an empty-string value skip the load, leaving the screen blank; any other
		// value must be an Integer because of the cast below.
		if (PlatformConstans.OBJECT_MAP.get("NEW_HELP_LIST_NETWORKID") != null
				&& !PlatformConstans.OBJECT_MAP.get("NEW_HELP_LIST_NETWORKID")
						.equals("")) {
			int keyId = (Integer) PlatformConstans.OBJECT_MAP
					.get("NEW_HELP_LIST_NETWORKID");
			// The dialog opened here is closed at the end of setInfo, or by the callback when the
			// request fails or returns no object.
			MyProgressDialog.show(this, "正在加载。。。");
			getInfo(keyId);
		}
	}

	/**
	 * 网络中获取信息
	 */
	void getInfo(final int keyId) {
		// Created on the main thread, since getInfo is called from onCreate, so the posted
		// callBack runs on the main thread and may touch views.
		final Handler handler = new Handler();
		/* 实例新的Runnable对象 用于处理网络操作得到数据后 更新UI */
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				// On success with a record, setInfo closes the progress dialog; every other
				// outcome closes it here so it never stays open.
				if (result.getResultCode().equals(
						PlatformConstans.CodeFactroy.CODE_SUCCESS)
						&& result.getResultObject() != null) {
					entity = (PhoneNewHelp) result
							.getResultObject();
					setInfo(entity);
				} else {
					MyProgressDialog.dismiss();
				}
			}
		};
		/* 实例新线程并启动 */
		Thread thread = new Thread() {
			@Override
			public void run() {
				/* 后台得到数据源data */
				result = NewHelpControlService.getNewHelpInfo(
						NewHelpViewActivity.this, keyId);
				/*
				 * 使用handler的post方法 使callBack获得主线程的权限 并更新UI
				 */
				handler.post(callBack);
			}
		};
		thread.start();
	}

	/**
	 * A coordinate is parsed only when its string is non-empty, so a missing value keeps the
	 * previous 0.0; the progress dialog is dismissed at the end even when entity is null.
	 */
	private void setInfo(PhoneNewHelp entity) {
		if (entity != null) {
			if(entity.getLatitude()!=null && !entity.getLatitude().equals("")){
				lat = Double.parseDouble(entity.getLatitude());
			}
			if(entity.getLongitude()!=null && !entity.getLongitude().equals("")){
				lng = Double.parseDouble(entity.getLongitude());
			}
			UIControlUtils.UITextControlsUtils.setUIText(
					findViewById(R.id.item0),
					2,
					entity.getLocation());
			UIControlUtils.UITextControlsUtils.setUIText(
					findViewById(R.id.item1),
					2,
					entity.getServiceNo());
			UIControlUtils.UITextControlsUtils.setUIText(
					findViewById(R.id.item2),
					2,
					entity.getMbrName());
			UIControlUtils.UITextControlsUtils.setUIText(
					findViewById(R.id.item3),
					2,
					entity.getMbrMobile());
			UIControlUtils.UITextControlsUtils.setUIText(
					findViewById(R.id.item4),
					2,
					entity.getDealStatusName());
			UIControlUtils.UITextControlsUtils.setUIText(
					findViewById(R.id.item5),
					2,
					entity.getCreateDate());
			UIControlUtils.UITextControlsUtils.setUIText(
					findViewById(R.id.item6),
					2, entity.getServiceItemName());
			// For a request already being handled, the scan button is swapped for btn3, which goes
			// straight to the photo screen.
			if(entity.getDealStatusName().equals("正在处理")){
				findViewById(R.id.btn2).setVisibility(View.GONE);;
				findViewById(R.id.btn3).setVisibility(View.VISIBLE);
			}
		}
		MyProgressDialog.dismiss();
	}

	/**
	 * The start point comes from the location stored in CustomApplication, and both points use
	 * BD09_MC coordinates; any exception is only printed, so the button then does nothing.
	 */
	private void launchNavigator(double elng, double elat, String addr) {
		String locAddr = CustomApplication.locAddr;
		double lontitude = CustomApplication.lontitude;
		double latitude = CustomApplication.latitude;
		BNaviPoint startPoint = new BNaviPoint(lontitude, latitude, locAddr,
				BNaviPoint.CoordinateType.BD09_MC);
		try {
			BNaviPoint endPoint = new BNaviPoint(elng, elat, addr,
					BNaviPoint.CoordinateType.BD09_MC);
			BaiduNaviManager.getInstance().launchNavigator(
					(Activity) ctx, startPoint, endPoint,
					2, true,
					1,
					new BaiduNaviManager.OnStartNavigationListener() {
						@Override
						public void onJumpToNavigator(Bundle configParams) {
							// The navigation library supplies configParams, which are forwarded
							// unchanged to BNavigatorActivity.
							Intent intent = new Intent(ctx,
									BNavigatorActivity.class);
							intent.putExtras(configParams);
							((Activity) ctx).startActivity(intent);
						}

						@Override
						public void onJumpToDownloader() {
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.returnBtn:
			ActivityAnimationUtils.commonTransition(this, NewHelpListActivity.class,
					4);
			this.finish();
			break;
		case R.id.item3:
			if (entity != null) {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				// ACTION_DIAL only opens the dialer with the number filled in; the user still
				// places the call.
				Uri data = Uri.parse("tel:" + entity.getMbrMobile());
				intent.setData(data);
				startActivity(intent);
			} else {
				Toast.makeText(NewHelpViewActivity.this, "电话号码不存在",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn1:
			if (entity != null) {
				launchNavigator(lng, lat,entity.getLocation());
			}
			break;
		case R.id.btn2:
			Intent intent = new Intent();
			intent.setClass(this, CaptureActivity.class);
			intent.putExtra("title", "扫描服务记录的二维码");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 1 is the case handled in onActivityResult.
			startActivityForResult(intent, 1);
			break;
		case R.id.btn3:
			Intent intent2 = new Intent(NewHelpViewActivity.this,NewHelpPhotoActivity.class);
			startActivity(intent2);
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if(resultCode==RESULT_OK && entity != null){
				// The scan text is expected as "prefix:number"; for "x:42" the split yields
				// ["x","42"] and 42 is sent, while text with no colon or a non-numeric part lands
				// in the catch and shows a format error toast.
				String str = data.getExtras().getString("result");
				// The scan is ignored unless entity is loaded; it is read outside the try block.
				int serviceId = entity.getServiceId();
				try {
					int strres=Integer.parseInt(str.split(":")[1]);
					getTireMachInfo(strres,serviceId);
				} catch (Exception e) {
					setToast("二维码格式错误");
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sends the scanned id and this request's service id; a result object (the reply's isCorrect)
	 * of 0 means mismatch, and 1 means verified.
	 */
	private void getTireMachInfo(final int result ,final int serviceId) {
		final Handler handler = new Handler();
		/* 实例新的Runnable对象 用于处理网络操作得到数据后 更新UI */
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				// Nothing is shown when the code is not success or the message is null; a result
				// object other than "0" or "1" asks the user to scan again.
				if (resultData.getResultCode().equals(
						PlatformConstans.CodeFactroy.CODE_SUCCESS)
						&& resultData.getResultMessage() != null) {
					
					if(String.valueOf(resultData.getResultObject()).equals("0")){
						//不匹配
						setToast("服务订单不匹配，请重新扫描");
					} else {
						if(resultData.getResultObject().toString().equals("1")){
							//验证成功
							attenToast();
						} else {
							setToast("请重新扫描");
						}
					}
					
				}
			}
		};
		/* 实例新线程并启动 */
		Thread thread = new Thread() {
			@Override
			public void run() {
				/* 后台得到数据源data */
				resultData = NewHelpControlService.getTireNoMachInfo(ctx, result,serviceId);
				/*
				 * 使用handler的post方法 使callBack获得主线程的权限 并更新UI
				 */
				handler.post(callBack);
			}
		};
		/* 启动线程 */
		thread.start();
	}
	
	/**
	 * Builds a modal confirmation from the one_msg_toast layout: the "next" button closes it,
	 * opens NewHelpPhotoActivity and finishes this screen, while tapping the root layout only
	 * closes it.
	 */
	public void attenToast(){
		View view = getLayoutInflater().inflate(R.layout.one_msg_toast,null);
		UIControlUtils.UITextControlsUtils.setUIText(
				view.findViewById(R.id.msg),
				2, "用户信息已确认");
		UIControlUtils.UITextControlsUtils.setUIText(
				view.findViewById(R.id.btn),
				3, "下一步");
		view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if(dialog!=null && dialog.isShowing()){
					dialog.dismiss();
				}
				Intent intent = new Intent(NewHelpViewActivity.this,NewHelpPhotoActivity.class);
				startActivity(intent);
				finish();
			}
		});
		LinearLayout ll=(LinearLayout)view.findViewById(R.id.ll_root);
		// setAlpha takes 0–255, so 50 leaves the root background mostly transparent.
		ll.getBackground().setAlpha(50);
		// Assigned before show(), so both listeners find it set when they run.
		dialog = new Dialog(this, R.style.DialogStyleNoTitle);
		dialog.setContentView(view);
		dialog.show();
		ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
	}
}
