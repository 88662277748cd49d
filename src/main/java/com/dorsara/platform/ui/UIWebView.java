/*
 * A WebView with JavaScript on, zoom off, a transparent background and a height measured to its
 * full content. URL loads and reloads show a shared loading dialog, then post the load to the main
 * looper; once the load call returns, a callback posted to the calling thread's Handler dismisses
 * the dialog. JavaScript functions run by loading a javascript: URL built from a function name and
 * quoted arguments, without showing the dialog, and HTML strings load with a WEB_STYLE prefix.
 */
package com.dorsara.platform.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;

import com.valdafen.libpro.R;

import java.util.Map;

/**
 * <p>
 * 网页自定义加载类
 * </p>
 */
@SuppressLint("SetJavaScriptEnabled")
@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class UIWebView extends JEREHWebView {
	private Context ctx;
	private String JSLocalURL;
	public Handler handler = new Handler();

	public UIWebView(Context context) {
		super(context);
		initWeb(context);
	}

	public UIWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWeb(context);
	}

	public UIWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWeb(context);
	}

	@SuppressLint("NewApi")
	public void initWeb(Context context) {
		ctx = context;
		this.getSettings().setBuiltInZoomControls(false);
		this.getSettings().setSupportZoom(false);
		// 启用支持javascript
		this.getSettings().setJavaScriptEnabled(true);
		this.setScrollBarStyle(0);
		// 网页排版设定
		getSettings()
				.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		// App cache is turned on only when SDK_INT is exactly 7.
		if (Build.VERSION.SDK_INT == 7) {
			// 启用缓存
			this.getSettings().setAppCacheEnabled(true);
		}
		// LOAD_DEFAULT holds below level 19; from 19 up, cached resources are used even when
		// expired, and the network only on a miss.
		this.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		if (Build.VERSION.SDK_INT >= 19 ) {
			this.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		this.setBackgroundResource(R.drawable.silver);
		// setBackgroundColor(0) leaves a transparent colour background, so getBackground is
		// non-null for setAlpha.
		this.setBackgroundColor(0);
		this.getBackground().setAlpha(0);
	}

	/**
	 * 执行URL装载
	 * 
	 * @param URL
	 * @param extraHeaders
	 */
	public void execLoadURL(String URL, Map<String, String> extraHeaders) {
		try {
			// The loading dialog is created once and reused on later loads; the posted load
			// posts a callback that dismisses it.
			if (alert == null) {
				alert = new UIAlertNormal(getContext());
				alert.updateViewByLoading("载入中...");
			}
			alert.showDialog();
			this.execLocationUrl(URL, extraHeaders);
		} catch (Exception ex) {

		}
	}
	/**
	 * 执行URL装载
	 * 
	 * @param URL
	 */
	public void execLoadURL(String URL) {
		try {
			if (alert == null) {
				alert = new UIAlertNormal(getContext());
				alert.updateViewByLoading("载入中...");
			}
			alert.showDialog();
			this.execLocationUrl(URL);

		} catch (Exception ex) {

		}

	}

	/**
	 * Loads without showing the dialog, but the posted callback still calls alert.dismiss; if no
	 * dialog exists yet, its exception is caught.
	 */
	public void execJavaScript(String func, String param) {
		try {
			this.execLocationUrl(replaceToLocalURL(func, param));
		} catch (Exception ex) {

		}
	}

	public void execJavaScript(String func, String... params) {
		try {
			this.execLocationUrl(replaceToLocalURL(func, params));
		} catch (Exception ex) {

		}
	}

	/**
	 * Each argument is wrapped in single quotes and joined by commas: func "show" with "a" and "b"
	 * gives javascript:show('a','b'), no params give javascript:show(), and a null or empty func
	 * gives an empty string.
	 */
	public String replaceToLocalURL(String func, String... params) {
		String localURL = "";
		if (func != null && !func.equalsIgnoreCase("")) {
			try {
				StringBuffer execParam = new StringBuffer();
				for (int i = 0; i < params.length; i++) {
					if (i == params.length - 1) {
						execParam.append("'" + params[i] + "'");
					} else {
						execParam.append("'" + params[i] + "',");
					}
				}
				localURL = "javascript:" + func + "(" + execParam.toString()
						+ ")";
				execParam.setLength(0);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return localURL;
	}

	/**
	 * The Handler is created on the calling thread, so the dismiss callback runs there; this
	 * method must be called from a thread that has a Looper. The synchronized keyword only guards
	 * posting the load, not the load itself.
	 */
	private synchronized void execLocationUrl(final String URL) {
		 // This local Handler shadows the public handler field, so dismissal goes through the
		 // calling thread's queue, not through the field.
		 Handler handler = new Handler();
		Runnable callBack = new Runnable() {
			public void run() {
				try {
					alert.dismiss();
				} catch (Exception e) {
				}
			}
		};
		// This Thread is never started; posting it as a Runnable makes the main looper call its
		// run method directly.
		Thread thread = new Thread() {  
            public void run() {  
                try {
                	// loadUrl runs on the main thread; any exception is
                	// swallowed and the dialog is still dismissed.
                	UIWebView.this.loadUrl( URL); 
                }catch (Exception e) {
				}
                handler.post(callBack);  
            }  
        };  
        new Handler(Looper.getMainLooper()).post(thread); 
	}

	@SuppressLint("NewApi")
	private synchronized void execLocationUrl(final String URL,
			final Map<String, String> extraHeaders) {
		// Same sequence as the single-argument overload, with extraHeaders sent as extra HTTP
		// request headers for this load.
		Handler handler = new Handler();
		Runnable callBack = new Runnable() {
			public void run() {
				try {
					alert.dismiss();
				} catch (Exception e) {
				}
			}
		};
		Thread thread = new Thread() {  
            public void run() {  
                try {
                	UIWebView.this.loadUrl( URL,extraHeaders); 
                }catch (Exception e) {
				}
                handler.post(callBack);  
            }  
        };  
        new Handler(Looper.getMainLooper()).post(thread); 
	}
	
	/**
	 * 加载数据
	 * @param baseUrl
	 * @param data
	 */
	public void execLoadData(String baseUrl,String data) {
		try {
			// WEB_STYLE is prepended, so every string loaded here carries it, and it is loaded as
			// UTF-8 text/html with a null history URL.
			this.execLocationData(baseUrl,WEB_STYLE + data);
		} catch (Exception ex) {

		}
	}

	private synchronized void execLocationData(String baseUrl ,String data) {
		loadDataWithBaseURL(baseUrl, data, "text/html", "utf-8", null);
	}

	public String getJSLocalURL() {
		return JSLocalURL;
	}

	public void setJSLocalURL(String jSLocalURL) {
		JSLocalURL = jSLocalURL;
	}
	/**
	 * 重新装载当前URL
	 */
	public void execReLoadURL( ) {
		try {
			if (alert == null) {
				alert = new UIAlertNormal(getContext());
				alert.updateViewByLoading("载入中...");
			}
			alert.showDialog();
			this.execReLocationUrl();
		} catch (Exception ex) {

		}

	}
	private synchronized void execReLocationUrl( ) {
		 Handler handler = new Handler();
		Runnable callBack = new Runnable() {
			public void run() {
				try {
					alert.dismiss();
				} catch (Exception e) {
				}
			}
		};
		Thread thread = new Thread() {  
            public void run() {  
                try {
                	UIWebView.this.reload();
                }catch (Exception e) {
				}
                handler.post(callBack);  
            }  
        };  
        new Handler(Looper.getMainLooper()).post(thread); 
	}
	/**
	 * Empty body, so any result passed here is ignored.
	 */
	@Override
	public void resultOperate(Object resultObj) {
		
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2, which is
		// 536870911, is the largest size that fits; with AT_MOST the height can grow to the full
		// content height instead of being capped by the parent.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
