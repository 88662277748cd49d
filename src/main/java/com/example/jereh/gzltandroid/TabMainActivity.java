/*
 * Main screen holding three tabs (home, personal, settings) in an SViewPager, driven by an
 * Indicator through IndicatorViewPager. onCreate starts navigation through BaseActivity.initNavi
 * and builds the pager with MyAdapter. It then compares the installed version with the one carried
 * by the logged-in account's role models and starts a download when they differ. Back never closes
 * the screen at once: toQuitSystem needs two presses within two seconds, using the static isQuit
 * flag and a Timer that clears it.
 */
package com.example.jereh.gzltandroid;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jereh.Cache.LoginCache;
import com.example.jereh.fragment.HomePageFragment;
import com.example.jereh.fragment.LazyFragment;
import com.example.jereh.fragment.SettingFragment;
import com.example.jereh.fragment.SystemVipFragment;
import com.example.jereh.gzltedong.R;
import com.example.jereh.listener.OnTransitionTextListener;
import com.example.jereh.model.PhoneEsNetworkAcct;
import com.example.jereh.tool.ApkControlCenterHepler1;
import com.example.jereh.tool.Indicator;
import com.example.jereh.tool.IndicatorViewPager;
import com.example.jereh.view.SViewPager;
import com.dorsara.platform.hepler.CheckSystemVersion;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.system.model.PhoneCommRoleSystem;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>主页面,包括首页,个人,设置
 */
public class TabMainActivity extends BaseActivity implements IndicatorViewPager.OnIndicatorPageChangeListener {
	/**
	 * Static, so the flag is shared by every instance of this activity.
	 */
	protected static Boolean isQuit = false;//用于返回键退出程序
	/**
	 * One Timer per activity; its background thread runs the flag reset.
	 */
	Timer timer = new Timer();//定时器
	private IndicatorViewPager indicatorViewPager;
	private SViewPager viewPager;
	ImageView mask;
	HomePageFragment mainFragment;
	SystemVipFragment vipFragment;
	SettingFragment settingFragment;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.initNavi();//--百度导航初始化
		setContentView(R.layout.activity_tabmain);
		viewPager = (SViewPager) findViewById(R.id.tabmain_viewPager);
		mask = (ImageView) findViewById(R.id.mask);
		Indicator indicator = (Indicator) findViewById(R.id.tabmain_indicator);
		indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.colorPrimary), Color.BLACK));
		indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
		indicatorViewPager.setOnIndicatorPageChangeListener(this);
		indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
		viewPager.setCanScroll(false);
		// A limit of 3 covers all three pages, so every tab's fragment stays alive when off
		// screen.
		viewPager.setOffscreenPageLimit(3);
		checkVersion();//--检查更新版本
	}

	/**
	 * 检查更新版本
	 */
	private void checkVersion() {
		PhoneEsNetworkAcct acct = LoginCache.getAcctSession();
		List<PhoneCommRoleSystem> models = acct.getRoleModels();
		String version = "";
		PhoneCommRoleSystem mVersion = new PhoneCommRoleSystem();
		if (models != null && !models.isEmpty()) {
			// The loop keeps the last entry, so with several role models only the last one's
			// version and model are used.
			for (PhoneCommRoleSystem model : models) {
				version = model.getVersionName();
				mVersion = model;
			}
		}
		new CheckSystemVersion();
		String currVersion = CheckSystemVersion.loadSoftVersion(this, "com.example.jereh.gzltedong");
		String newVersion = JEREHCommonStrTools.getFormatStr(version);

		// When the formatted version is empty, no update is attempted.
		if (!newVersion.equals("")) {
			// The comparison ignores case, so "V1.0" and "v1.0" count as the same version.
			if (!currVersion.equalsIgnoreCase(newVersion)) {
				try {
					ApkControlCenterHepler1 mApkCenter = new ApkControlCenterHepler1();
					mApkCenter.downloadSoft(TabMainActivity.this,
							mVersion, "版本更新");
				} catch (Exception e) {
					e.getStackTrace();
				}
			}
		}
	}


	@Override
	public void onIndicatorPageChange(int preItem, int currentItem) {
	}

	/**
	 * 页面切换
	 * @param item
     */
	public void setViewPager(int item){
		indicatorViewPager.setCurrentItem(item,false);
	}
	
    //---在用户按下返回键时退出程序---
	@Override
	public void onBackPressed() {
		toQuitSystem(0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 用于退出提示
	 * @param tg
     */
	public void toQuitSystem(Integer tg) {
		// The first press sets the flag, shows the hint and schedules a reset 2000 ms later. A
		// second press before the reset finishes the activity and marks the user as logged out in
		// LoginCache.
		if (!isQuit) {
			isQuit = true;
			setToast("再按一次返回键退出程序");
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					// This runs on the Timer thread, not the UI thread.
					isQuit = false;
				}
			};
			timer.schedule(task, 2000);
		} else {
			this.finish();
			LoginCache.setIsLogin(false);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.e("onPause","onPause");
	}
	@Override
	protected void onResume() {
		super.onResume();
	}


	private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
		/**
		 * tabNames and tabIcons are parallel arrays indexed by page position. getCount follows
		 * tabNames, so both must keep the same length.
		 */
		private String[] tabNames ={"首页", "个人", "设置"};
		private int[] tabIcons = new int[3];

		private LayoutInflater inflater;

		public MyAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
			inflater = LayoutInflater.from(getApplicationContext());
			tabIcons[0] = R.drawable.maintab_1_selector;
			tabIcons[1] = R.drawable.maintab_2_selector;
			tabIcons[2] = R.drawable.maintab_3_selector;
		}
		
		@Override
		public int getCount() {
			return tabNames.length;
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			// A passed view is reused; tab_main is inflated only when none is given.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.tab_main, container, false);
			}
			TextView textView = (TextView) convertView.findViewById(com.valdafen.libpro.R.id.text);
			ImageView icon = (ImageView)convertView.findViewById(R.id.icon);
			textView.setText(tabNames[position]);
			icon.setImageResource(tabIcons[position]);
			return convertView;
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			// Each call creates a new fragment and stores it in the matching field, so the fields
			// hold the most recent instance. Any index outside 0..2 returns null.
			LazyFragment fragment = null;
			switch (position) {
			case 0:
				fragment = mainFragment = new HomePageFragment();
				break;
			case 1:
				fragment = vipFragment = new SystemVipFragment();
				break;
			case 2:
				fragment = settingFragment = new SettingFragment();
				break;
			default:
				break;
			}
			return fragment;
		}
	}
}
