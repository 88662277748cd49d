/*
 * An abstract WebView that turns taps on images into a callback. On finger-up over an image hit,
 * onTouch posts the hit's extra to its own Handler, and handleMessage passes it to resultOperate,
 * which subclasses implement. Links are never loaded, and a link click posts a message that
 * removes any pending image message. Long presses are consumed, and when a page finishes the
 * optional alert is dismissed and the progress bar hidden.
 */
package com.dorsara.platform.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

@SuppressLint({ "NewApi", "NewApi" })
public abstract class JEREHWebView extends WebView implements View.OnTouchListener, View.OnLongClickListener, Handler.Callback{

	public String WEB_STYLE = "<style>* {font-size:16px;line-height:20px;} p {color:#333;} a {color:#3E62A6;}</style>";
	private static final int CLICK_ON_WEBVIEW = 1;
	private static final int CLICK_ON_URL = CLICK_ON_WEBVIEW + 1;
	private WebViewClient client;
	private Handler handler;
	private Context context;
	protected UIAlertNormal alert;
	
	protected ProgressBar pg;
	
	public JEREHWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public JEREHWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public JEREHWebView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		// The view itself is the callback, so messages are handled on the Looper of the thread
		// that builds the view.
		handler = new Handler(this);

		client = new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 点击链接时取消待处理的点击消息，不加载该链接
				handler.sendEmptyMessage(CLICK_ON_URL);
				// Returning true stops the WebView from following any link inside the page.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if(alert != null){alert.dismiss();}
				if (pg != null) {
					pg.setVisibility(View.GONE);
				}
			}
		};
		
		this.setWebViewClient(client);
		this.setOnTouchListener(this);
		this.setOnLongClickListener(this);
		this.setVerticalScrollBarEnabled(false);
	}

	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		WebView.HitTestResult hitTestResult = ((WebView) v).getHitTestResult();
		// Only ACTION_UP over an image hit type is consumed; every other event falls through to
		// the WebView's own handling.
		if (event != null && event.getAction() == MotionEvent.ACTION_UP && hitTestResult != null &&
			(hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
			hitTestResult.getType() == WebView.HitTestResult.IMAGE_ANCHOR_TYPE ||
			hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
			Message msg = new Message();
			msg.obj = hitTestResult.getExtra();
			msg.what = CLICK_ON_WEBVIEW;
			handler.sendMessage(msg);
			return true;
		}
		return false;
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean isCallBack = true;
		switch (msg.what) {
		case CLICK_ON_WEBVIEW:
			resultOperate(msg.obj);
			break;
		case CLICK_ON_URL:
			// Drops an image message still queued, so tapping an image inside a link does not also
			// reach resultOperate.
			handler.removeMessages(CLICK_ON_WEBVIEW);
			break;
		default:
			isCallBack = false;
			break;
		}
		return isCallBack;
	}
	
	/**
	 * 结果操作
	 * @param msg ：结果参数
	 */
	public abstract void resultOperate(Object msg);

	@Override
	public boolean onLongClick(View arg0) {
		// Consuming every long press keeps the WebView's default long-press handling from running.
		return true;
	}

	public UIAlertNormal getAlert() {
		return alert;
	}

	public void setAlert(UIAlertNormal alert) {
		this.alert = alert;
	}

	public ProgressBar getPg() {
		return pg;
	}

	public void setPg(ProgressBar pg) {
		this.pg = pg;
	}
	

}
