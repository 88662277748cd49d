/*
 * Opens a web view with caching turned off and loads the page configured under sys.url.jrmchart,
 * so every visit fetches it from the network.
 */
package com.dorsara.system.helper.activity;

import android.os.Bundle;
import android.webkit.WebSettings;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.config.SystemConfig;
import com.dorsara.platform.ui.UIWebView;
import com.valdafen.libpro.R;

public class JrmWebviewActivity extends JEREHBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jrmlay_webview);
		UIWebView cview = (UIWebView) findViewById(R.id.contentWebView);
		cview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		cview.execLoadURL(SystemConfig.get("sys.url.jrmchart"));
	}

}
