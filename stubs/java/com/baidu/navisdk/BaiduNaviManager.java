// Stand-in for the Baidu navigation SDK (com.baidu.navisdk), not the maker's code: the navigation manager. Its key check is a licence
// check and stays in force: no key and no setting passes it, so the engine never starts (onAuthResult gets a non-zero
// status, then engineInitFail), every launchNavigator is refused without calling its listener, and the navigator screen
// can only show the refusal.
package com.baidu.navisdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;

import java.util.List;

public class BaiduNaviManager {
	private static final String REFUSED = "导航密钥未获授权，无法导航";
	private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

	public interface OnStartNavigationListener {
		void onJumpToNavigator(Bundle configParams);

		void onJumpToDownloader();
	}

	public static BaiduNaviManager getInstance() {
		return INSTANCE;
	}

	public void initEngine(Activity activity, String sdcardDir, BNaviEngineManager.NaviEngineInitListener initListener,
			LBSAuthManagerListener authListener) {
		initListener.engineInitStart();
		authListener.onAuthResult(1, REFUSED);
		initListener.engineInitFail();
	}

	public void launchNavigator(Activity activity, double startLat, double startLng, String startName, double endLat,
			double endLng, String endName, int preference, boolean isRealNav, int strategy,
			OnStartNavigationListener listener) {
		Log.w("BaiduNaviManager", REFUSED);
	}

	public void launchNavigator(Activity activity, BNaviPoint start, BNaviPoint end, int preference, boolean isRealNav,
			int strategy, OnStartNavigationListener listener) {
		Log.w("BaiduNaviManager", REFUSED);
	}

	public void launchNavigator(Activity activity, List<BNaviPoint> points, int preference, boolean isRealNav,
			int strategy, OnStartNavigationListener listener) {
		Log.w("BaiduNaviManager", REFUSED);
	}

	/** The view of the navigator screen (BNavigatorActivity): the refusal, as no route can be guided. */
	public View createNavigatorView(Activity activity) {
		TextView view = new TextView(activity);
		view.setGravity(Gravity.CENTER);
		view.setText(REFUSED);
		return view;
	}
}
