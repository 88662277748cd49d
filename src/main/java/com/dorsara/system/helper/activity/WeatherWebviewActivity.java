package com.dorsara.system.helper.activity;

import android.os.Bundle;
import android.webkit.WebViewClient;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.config.SystemConfig;
import com.dorsara.platform.ui.UIWebView;
import com.valdafen.libpro.R;

/**
 * 天气展示Activity
 * 
 * 
 */
public class WeatherWebviewActivity extends JEREHBaseActivity {

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_webview);
		UIWebView cview = (UIWebView) findViewById(R.id.contentWebView);
		// The page's address is the setting sys.url.weatherchart. A plain WebViewClient keeps link
		// navigation inside this view instead of opening a browser.
		cview.execLoadURL(SystemConfig.get("sys.url.weatherchart"));
		cview.setWebViewClient(new WebViewClient());
	}
}
