package com.dorsara.system.helper.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.navisdk.BaiduNaviManager;

/**
 * Hosts a navigation the navigation SDK started: opened from its onJumpToNavigator with the
 * configParams bundle as the extras, and shows the SDK's navigator view.
 */
public class BNavigatorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK's view is the entire content; this activity uses no layout file.
		setContentView(BaiduNaviManager.getInstance().createNavigatorView(this));
	}
}
