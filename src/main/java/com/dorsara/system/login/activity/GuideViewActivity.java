/*
 * Shows a four-page, auto-playing guide that leads on to the main screen, login or registration.
 * On creation it starts or refreshes the location client, prepares the database, and checks the
 * app version on a worker thread that posts its result back to the main-thread handler. A
 * CommGuideViewInfo row marks the guide as seen. On a first launch the row is written and the
 * guide stays up. On later launches the bottom bar is hidden and, unless an update download
 * starts, runnable opens SystemMainActivity after two seconds.
 */
package com.dorsara.system.login.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.hepler.ApkControlCenterHepler;
import com.dorsara.platform.hepler.CheckSystemVersion;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDBCopyTools;
import com.dorsara.platform.ui.AutoPlayManager;
import com.dorsara.platform.ui.ImageIndicatorView;
import com.dorsara.system.main.activity.SystemMainActivity;
import com.dorsara.system.main.datacontrol.CustCheckinsControlService;
import com.dorsara.system.model.CommGuideViewInfo;
import com.dorsara.system.model.PhoneCommRoleSystem;
import com.valdafen.libpro.R;

public class GuideViewActivity extends JEREHBaseActivity implements
		View.OnClickListener, ImageIndicatorView.OnItemChangeListener {
	private TextView goButton;

	private ImageIndicatorView imageIndicatorView;
	
	LocationClient  mLocationClient = null;
	
	/**
	 * Delayed jump to SystemMainActivity that checkVersion posts on handler and onClick removes,
	 * so it does not fire after a manual jump.
	 */
	Runnable runnable = new Runnable() {
		public void run() {
			ActivityAnimationUtils.commonTransition(GuideViewActivity.this, SystemMainActivity.class, 4);
		}
	};
	
	/**
	 * The handler is created on the UI thread, so callbacks posted to it run there and may touch
	 * views.
	 */
	Handler handler = new Handler();
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//设置main页面显示的内容视图
		setContentView(R.layout.system_guide_layout);
		//获取按钮的对象
		goButton = (TextView) findViewById(R.id.btnGo);
		//默认隐藏按钮
		goButton.setVisibility(View.GONE);
		//监听按钮的点击动作
		goButton.setOnClickListener(this);
		//获取控件List的对象
		imageIndicatorView = (ImageIndicatorView) findViewById(R.id.guide_indicate_view);
		imageIndicatorView.setOnItemChangeListener(this);
		initView();
		mLocationClient = ((CustomApplication)getApplication()).mLocationClient;
		if (!mLocationClient.isStarted()) {
			mLocationClient.start();
		}else{
			mLocationClient.requestLocation();
		}
		
	}
	
	@Override
	public void onPosition(int position, int totalCount) {
		// The go button appears only on the last page; with the four drawables from initView that
		// is position 3.
		if (position == (totalCount - 1)) {
			goButton.setVisibility(View.VISIBLE);
		} else {
			goButton.setVisibility(View.GONE);
		}
	}


	@Override
	public void onClick(View view) {
		this.finish();
		ActivityAnimationUtils.commonTransition(this, SystemMainActivity.class, 4);
		// Removing the callback stops the two-second auto jump from opening the main screen a
		// second time.
		handler.removeCallbacks(runnable);
	}
	
	private void initView() {
		Integer[] resArray = {R.drawable.white,R.drawable.white,R.drawable.white,R.drawable.white};
		imageIndicatorView.setupLayoutByDrawable(resArray);
		imageIndicatorView.setIndicateStyle(1);
		imageIndicatorView.show();
		
		//图片自动播放管理器
		AutoPlayManager autoBrocastManager = new AutoPlayManager(imageIndicatorView);
		autoBrocastManager.setBroadcastEnable(true);//设置是否可广播
		autoBrocastManager.setBroadCastTimes(15);//设置广播次数
		// 3*1000 gives 3000 ms for both the interval and the delay, and the player is set to 15
		// broadcasts.
		autoBrocastManager.setBroadcastTimeIntevel(3*1000, 3*1000);//设置广播间隔时间和延迟
		autoBrocastManager.loop();//开始轮播
		
		// 初始化 数据库
		JEREHDBCopyTools dbTool=new JEREHDBCopyTools(this);
		// The database is initialised before checkVersion, because checkVersion counts rows in it.
		dbTool.initDB();
		checkVersion();
		
		TextView loginBtn = (TextView) findViewById(R.id.loginBtn);
		loginBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityAnimationUtils.commonTransition(GuideViewActivity.this, LoginActivity.class, 4);
				
			}
		});
		
		TextView registerBtn = (TextView) findViewById(R.id.registerBtn);
		registerBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityAnimationUtils.commonTransition(GuideViewActivity.this, CustUserSubmitActivity.class, 4);
				
			}
		});
		
		
	}
	
	
	/**
	 * Written by the worker thread in checkVersion and read by its callback after handler.post.
	 */
	PhoneCommRoleSystem ver;
	public void checkVersion(){
		
		int count = JEREHDBService.count(this, CommGuideViewInfo.class);
		
		// A count above zero means the guide was recorded on an earlier launch. For example, with
		// count 1, bottomLay is hidden, and if the version check finds no update the main screen
		// opens 2000 ms later.
		if (count>0){
			RelativeLayout blay = (RelativeLayout) findViewById(R.id.bottomLay);
			blay.setVisibility(View.GONE);
		}else{
			CommGuideViewInfo guideInfo = new CommGuideViewInfo();
			guideInfo.setId("1");
			guideInfo.setViewed(true);
			JEREHDBService.saveOrUpdate(this, guideInfo);
		}
		
		try {
			
			Runnable callBack = new Runnable() {
				@Override
				public void run() {
					if (ver!=null && !JEREHCommonStrTools.getFormatStr(ver.getVersionName()).equals("")){
						// When the server version name is non-empty and isUpdated returns false,
						// the update download starts and no auto jump is queued.
						if(!CheckSystemVersion.isUpdated(GuideViewActivity.this, "com.valdafen.libpro", ver.getVersionName())){
							ApkControlCenterHepler apkHepeler = new ApkControlCenterHepler();
							apkHepeler.downloadSoft(GuideViewActivity.this, ver, "版本更新");
						}else{
							if (count>0){
								handler.postDelayed(runnable, 2*1000);
							}

						}
					}else{
						// Without usable version info the same rule applies: only a returning user
						// is sent on automatically.
						if (count>0){
							handler.postDelayed(runnable, 2*1000);
						}
					}
				}
			};
			
			Thread thread = new Thread(){
				@Override 
				public void run() {
					ver = CustCheckinsControlService.checkVer(getApplicationContext());
					// The callback is posted rather than run here because it touches views and the
					// handler, which belong to the UI thread.
					handler.post(callBack);
				}
			};
			thread.start();
		}catch (Exception e) {
			// On failure the same first-launch bookkeeping runs without the version check.
			commonToast("网络异常，版本检测失败");
			if (count>0){
				RelativeLayout blay = (RelativeLayout) findViewById(R.id.bottomLay);
				blay.setVisibility(View.GONE);
				handler.postDelayed(runnable, 2*1000);
			}else{
				CommGuideViewInfo guideInfo = new CommGuideViewInfo();
				guideInfo.setId("1");
				guideInfo.setViewed(true);
				JEREHDBService.saveOrUpdate(this, guideInfo);
			}
		}
	}
}
