package com.example.jereh.tool.jsBridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * WebView with a string-message bridge to its page.
 * Page to app: window.WebViewJavascriptBridge.send(data, callbackId) reaches the default handler,
 * whose reply calls the page's window.bridgeResponse(data, callbackId); a link the page follows
 * goes to the handler's urlHandler instead of loading. App to page: send() calls the page's
 * window.bridgeReceive(data, "") once the page has loaded; a reply callback is not kept, as no
 * caller passes one.
 */
@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

	private BridgeHandler defaultHandler;
	/**
	 * Starts as a list, so scripts sent before the first page finishes loading are queued.
	 */
	private List<String> pendingScripts = new ArrayList<String>();

	public BridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		addJavascriptInterface(new PageSide(), "WebViewJavascriptBridge");
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// null means a page has finished, so a new load queues scripts again until it
				// finishes; a list that is still present keeps its queued scripts.
				if (pendingScripts == null) {
					pendingScripts = new ArrayList<String>();
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				List<String> scripts = pendingScripts;
				// From here on, scripts run at once.
				pendingScripts = null;
				if (scripts != null) {
					for (String script : scripts) {
						// Queued scripts run in the order they were sent.
						loadUrl(script);
					}
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (defaultHandler == null) {
					return false;
				}
				// Links get an empty callback id; while a handler is set, the view never navigates
				// by itself.
				defaultHandler.urlHandler(url, reply(""));
				return true;
			}
		});
	}

	public void setDefaultHandler(BridgeHandler handler) {
		defaultHandler = handler;
	}

	@Override
	public void send(String data) {
		callPage("bridgeReceive", data, "");
	}

	@Override
	public void send(String data, CallBackFunction responseCallback) {
		send(data);
	}

	private CallBackFunction reply(final String callbackId) {
		return new CallBackFunction() {
			@Override
			public void onCallBack(String data) {
				callPage("bridgeResponse", data, callbackId);
			}
		};
	}

	/** Scripts wait for the page being loaded to finish; a page that has loaded runs them at once. */
	private void callPage(String function, String data, String callbackId) {
		// quote() makes a JavaScript string literal, and % becomes %25 because a javascript: URL
		// is percent-decoded before it runs, so "50%" arrives intact. The window.f&& guard skips
		// the call when the page has no such function.
		String script = "javascript:window." + function + "&&window." + function + "("
				+ JSONObject.quote(data).replace("%", "%25") + ","
				+ JSONObject.quote(callbackId).replace("%", "%25") + ")";
		if (pendingScripts != null) {
			pendingScripts.add(script);
		} else {
			loadUrl(script);
		}
	}

	/** Called by the page on the browser's own thread; the work is handed to the UI thread. */
	private class PageSide {
		@JavascriptInterface
		public void send(final String data, final String callbackId) {
			post(new Runnable() {
				@Override
				public void run() {
					// The handler is checked when the posted task runs, so a message that arrives
					// while no handler is set is dropped.
					if (defaultHandler != null) {
						defaultHandler.handler(data, reply(callbackId));
					}
				}
			});
		}
	}
}
