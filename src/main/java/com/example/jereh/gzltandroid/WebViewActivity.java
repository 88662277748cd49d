/*
 * Shows a page in a BridgeWebView whose address and title come from the shared OBJECT_MAP under
 * "WEB_VIEW_URL" and "WEB_VIEW_TITLE". Without an address it falls back to the configured
 * points-mall address. Each load sends a loginToken header built from the logged-in account, or
 * "-1". Pages opened later through urlHandler get the account token only when they share host and
 * scheme with the first address.
 */
package com.example.jereh.gzltandroid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.example.jereh.Cache.LoginCache;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneEsNetworkAcct;
import com.example.jereh.tool.jsBridge.BridgeHandler;
import com.example.jereh.tool.jsBridge.BridgeWebView;
import com.example.jereh.tool.jsBridge.CallBackFunction;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.config.SystemConfig;
import com.dorsara.platform.constans.PlatformConstans;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页URL操作
 */
@SuppressLint("InflateParams")
public class WebViewActivity extends JEREHBaseActivity implements BridgeHandler {
	private View parentView;
	private BridgeWebView webView;
	private PhoneEsNetworkAcct acct;
	private Context ctx;
	private String url;
	private String title;
	private Boolean payTag=false;

	private PopupWindow pop = null;

	/**
	 * 重写onCreate方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parentView = getLayoutInflater().inflate(
				R.layout.ec_webview_only,
				null);
		setContentView(parentView);

		ctx = getApplicationContext();
		webView = (BridgeWebView) findViewById(R.id.contentWebView);//--网页
		webView.setDefaultHandler(this);
		acct=LoginCache.getAcctSession();
		// A missing or empty "WEB_VIEW_URL" selects the points-mall fallback, whose title is set
		// here.
		if(PlatformConstans.OBJECT_MAP.get("WEB_VIEW_URL")!=null&&!PlatformConstans.OBJECT_MAP.get("WEB_VIEW_URL").equals("")) {
			url = (String) PlatformConstans.OBJECT_MAP.get("WEB_VIEW_URL");
			title = (String)PlatformConstans.OBJECT_MAP.get("WEB_VIEW_TITLE");
		}
		else{
			url = SystemConfig.get("sys.url.pointmall");
			title = "积分商城";
		}
		// Only the points-mall title gets device=1, joined with "&" when a query already exists,
		// so "a?x=1" becomes "a?x=1&device=1".
		if(title.equals("积分商城")) {
			if (url.contains("?")) {
				url += "&device=1";
			} else {
				url += "?device=1";
			}
		}
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title),
				2, title);
		// 处理跳转时token验证
		Map<String, String> headers = new HashMap<String, String>();
		// Without a logged-in account the header carries "-1".
		if (acct!=null) {
			headers.put("loginToken",
					"1000288" + "," + acct.getNetworkAcct());
		} else {
			headers.put("loginToken",
					"-1");
		}
		webView.loadUrl(url,headers);
		webView.send("hello");

	}
	@Override
	public void handler(String data, CallBackFunction function) {
		if (data.equals("dismiss")){

		}
	}
	@Override
	public void urlHandler(String url, CallBackFunction function) {
		// Unlike onCreate, this appends device=1 to every address, whatever the title.
		if (url.contains("?")) {
			url += "&device=1";
		} else {
			url += "?device=1";
		}
		Map<String, String> headers = new HashMap<String, String>();
		// Only the same site as this.url gets the account token. Any other host, or the same host
		// over another scheme, gets "-1".
		if (acct!=null && isSameSite(url)) {
			headers.put("loginToken",
					"1000288" + "," + acct.getNetworkAcct());
		} else {
			headers.put("loginToken",
					"-1");
		}
		webView.loadUrl(url,headers);
	}

	private boolean isSameSite(String target) {
		Uri base = Uri.parse(this.url);
		Uri dest = Uri.parse(target);
		// Host and scheme are compared without case, while port and path are ignored. A target
		// with no host never matches.
		return dest.getHost() != null && dest.getHost().equalsIgnoreCase(base.getHost())
				&& dest.getScheme() != null && dest.getScheme().equalsIgnoreCase(base.getScheme());
	}

	/**
	 * 返回键：网页可后退时后退，否则关闭页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first walks the page history. When none is left, the activity finishes and the
			// key still goes to super.
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			} else {
				this.finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
