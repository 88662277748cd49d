/*
 * Demo screen that starts the Baidu navigation engine on the external storage root and launches
 * guidance between two fixed places in one of three ways. While no via points exist, each launch
 * button starts a direct start-to-end route. Once the add button has stored up to three via
 * points, both buttons instead build a route from mStartPoint, those points in order, and
 * mEndPoint. Every launch listener opens BNavigatorActivity with the bundle the engine hands back.
 */
package com.dorsara.system.helper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.util.verify.BNKeyVerifyListener;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线规算的Activity
 */
public class RouteGuideDemo extends Activity {
	private Button mBtnAddViaPoint;
	/**
	 * Set to true by mNaviEngineInitListener when the engine reports a successful start.
	 */
	private boolean mIsEngineInitSuccess = false;

	private BNaviPoint mStartPoint = new BNaviPoint(116.30142, 40.05087, "百度大厦",
			BNaviPoint.CoordinateType.GCJ02);
	private BNaviPoint mEndPoint = new BNaviPoint(116.39750, 39.90882, "北京天安门",
			BNaviPoint.CoordinateType.GCJ02);
	/**
	 * Filled only by addViaPoint, which caps it at three entries; launchNavigatorViaPoints places
	 * these between mStartPoint and mEndPoint.
	 */
	private List<BNaviPoint> mViaPoints = new ArrayList<BNaviPoint>();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_routeguide);


		/**
		 * 初始化导航引擎
		 */
		BaiduNaviManager.getInstance().initEngine(this, getSdcardDir(),
				mNaviEngineInitListener, new LBSAuthManagerListener() {

					@Override
					public void onAuthResult(int status, String msg) {
						if (status != 0) {
							String str = "key校验失败, " + msg;
						}
					}
				});

		Button btnStartNavigation = (Button) findViewById(R.id.button_navigation);
		btnStartNavigation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no via points the first button uses the plain coordinate launch; otherwise
				// it uses the point list, the same path the second button takes.
				if (mViaPoints.size() == 0) {
					launchNavigator();
				} else {
					launchNavigatorViaPoints();
				}
			}
		});

		findViewById(R.id.start_nav2_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Like the first button, except the direct route starts from BD09_MC
						// points in launchNavigator2.
						if (mViaPoints.size() == 0) {
							launchNavigator2();
						} else {
							launchNavigatorViaPoints();
						}
					}
				});

		mBtnAddViaPoint = (Button) findViewById(R.id.add_via_btn);
		mBtnAddViaPoint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				addViaPoint();
			}
		});
	}

	/**
	 * 获取sd卡根目录（供导航引擎存放数据），未挂载时返回null
	 * @return
	 */
	private String getSdcardDir() {
		if (Environment.getExternalStorageState().equalsIgnoreCase(
				Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}

	private BNaviEngineManager.NaviEngineInitListener mNaviEngineInitListener = new BNaviEngineManager.NaviEngineInitListener() {
		public void engineInitSuccess() {
			mIsEngineInitSuccess = true;
		}

		public void engineInitStart() {
		}

		public void engineInitFail() {
		}
	};

	/**
	 * Shows a long toast for each outcome of key verification; the error code and message are not
	 * shown.
	 */
	private BNKeyVerifyListener mKeyVerifyListener = new BNKeyVerifyListener() {

		@Override
		public void onVerifySucc() {
			String msg = "key校验成功";
			Toast.makeText(RouteGuideDemo.this, msg, Toast.LENGTH_LONG).show();
		}

		@Override
		public void onVerifyFailed(int errorCode, String errorMsg) {
			String msg = "key校验失败";
			Toast.makeText(RouteGuideDemo.this, msg, Toast.LENGTH_LONG).show();
		}
	};

	private void addViaPoint() {
		EditText xEditText = (EditText) findViewById(R.id.et_via_x);
		EditText yEditText = (EditText) findViewById(R.id.et_via_y);

		double x = 0.0;
		double y = 0.0;
		try {
			// If either field is empty or not an integer, parsing stops there and no via point is
			// added.
			x = Integer.parseInt(xEditText.getText().toString());
			y = Integer.parseInt(yEditText.getText().toString());
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return;
		}

		// Both fields hold whole numbers scaled by 100000, and the y value goes first: x 11630142
		// and y 4005087 give BNaviPoint(40.05087, 116.30142, ...). The name suffix is the new
		// 1-based count, so the first stop ends in 1.
		BNaviPoint newPoint = new BNaviPoint(y / 100000, x / 100000, "途经点"
				+ (mViaPoints.size() + 1));
		mViaPoints.add(newPoint);

		// The add button is disabled after the third stop, so at most three via points are stored.
		if (mViaPoints.size() >= 3) {
			mBtnAddViaPoint.setEnabled(false);
		}
	}

	/**
	 * 以起点、终点的经纬度启动导航
	 */
	private void launchNavigator() {
		// The same coordinates as mStartPoint and mEndPoint are passed here as separate numbers,
		// with the 40- and 39-sized values ahead of the 116-sized ones.
		BaiduNaviManager.getInstance().launchNavigator(this,
				40.05087, 116.30142,
				"百度大厦", 39.90882, 116.39750, "北京天安门",
				2, true,
				1,
				new BaiduNaviManager.OnStartNavigationListener() {

					@Override
					public void onJumpToNavigator(Bundle configParams) {
						// The engine's configuration bundle is copied into the intent's extras so
						// BNavigatorActivity receives it.
						Intent intent = new Intent(RouteGuideDemo.this,
								BNavigatorActivity.class);
						intent.putExtras(configParams);
						startActivity(intent);
					}

					@Override
					public void onJumpToDownloader() {
					}
				});
	}

	/**
	 * 以BD09_MC坐标的起点、终点启动导航
	 */
	private void launchNavigator2() {
		BNaviPoint startPoint = new BNaviPoint(116.307854, 40.055878, "百度大厦",
				BNaviPoint.CoordinateType.BD09_MC);
		BNaviPoint endPoint = new BNaviPoint(116.403875, 39.915168, "北京天安门",
				BNaviPoint.CoordinateType.BD09_MC);
		BaiduNaviManager.getInstance().launchNavigator(this, startPoint,
				endPoint, 2, true,
				1,
				new BaiduNaviManager.OnStartNavigationListener() {

					@Override
					public void onJumpToNavigator(Bundle configParams) {
						Intent intent = new Intent(RouteGuideDemo.this,
								BNavigatorActivity.class);
						intent.putExtras(configParams);
						startActivity(intent);
					}

					@Override
					public void onJumpToDownloader() {
					}
				});
	}

	/**
	 * 经由已添加的途经点启动导航
	 */
	private void launchNavigatorViaPoints() {
		// A fresh list is built on each launch so mViaPoints keeps only the user stops; with one
		// to three stops the engine gets three to five points.
		List<BNaviPoint> viaPoints = new ArrayList<BNaviPoint>();
		viaPoints.add(mStartPoint);
		viaPoints.addAll(mViaPoints);
		viaPoints.add(mEndPoint);

		BaiduNaviManager.getInstance().launchNavigator(this, viaPoints,
				2, true,
				1,
				new BaiduNaviManager.OnStartNavigationListener() {

					@Override
					public void onJumpToNavigator(Bundle configParams) {
						Intent intent = new Intent(RouteGuideDemo.this,
								BNavigatorActivity.class);
						intent.putExtras(configParams);
						startActivity(intent);
					}

					@Override
					public void onJumpToDownloader() {
					}
				});
	}
}
