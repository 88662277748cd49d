/*
 * Shows a dialog with a Baidu map, an address text view and up to three buttons, hosted in an
 * inner Dialog styled CustomDialogStyle rather than in this Dialog itself. showDialog restarts the
 * application's shared LocationClient, builds the view once through createView and shows the inner
 * dialog. createView also stores the map view, the map controller and a weak reference to the
 * address TextView on CustomApplication, and sets its isFirstLoc flag. A button tap dismisses,
 * which stops the location client, and then calls a method named by a field on detegeObj by
 * reflection, passing flag1 or flag2 and the coordinate and address strings read from the
 * application. Title, icon, message and button texts must be set before the first createView call,
 * because the view is never rebuilt.
 */
package com.dorsara.platform.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.valdafen.libpro.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 定位信息提示框
 * 
 * 
 */
public class UIAlertLocation extends Dialog implements DialogInterface
{
	private String message;
	private View view;
	private String confirmMethodName;
	private String threeMethodName;
	private int icon;
	private String cancelMethodName;
	private String title = "";
	public int showTime;
	public int layout_2;
	public float alpha;
	public int contentAlpha;
	public boolean outSideClose;
	public Object detegeObj;
	public Context ctx;
	private String confirmBtnText;
	private String cancelBtnText;
	private String threeBtnText;
	private Dialog dialog;
	/**
	 * Passed as the Integer first argument to the confirm callback (flag1) and the third-button
	 * callback (flag2); both stay 0 unless the three-argument constructor sets them.
	 */
	private int flag1 = 0;
	private int flag2 = 0;
	/**
	 * Taken from CustomApplication. dismiss stops it and sets it to null, and showDialog fetches
	 * it again, so the dialog can be shown again after a dismiss.
	 */
	LocationClient mLocationClient;
	MapView mMapView;
	BaiduMap mBaiduMap;
	TextView addrTextView;

	/**
	 * Sets the default callback names and builds the inner dialog here, so cancel and dismiss have
	 * a dialog to act on even before showDialog runs.
	 */
	public UIAlertLocation(Context ctx)
	{
		super(ctx);
		this.ctx = ctx;
		this.confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName = "onSimpleCancelPopMenuCancelListener";
		this.mLocationClient = ((CustomApplication) ctx.getApplicationContext()).mLocationClient;
		dialog = new Dialog(ctx, R.style.CustomDialogStyle);
	}

	public UIAlertLocation(Context ctx, int flag1, int flag2)
	{
		super(ctx);
		this.ctx = ctx;
		this.flag1 = flag1;
		this.flag2 = flag2;
		this.confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName = "onSimpleCancelPopMenuCancelListener";
		this.mLocationClient = ((CustomApplication) ctx.getApplicationContext()).mLocationClient;
		dialog = new Dialog(ctx, R.style.CustomDialogStyle);
	}

	/**
	 * When a non-null view is given, createView returns it unchanged, so no map setup, title or
	 * button wiring is done for it.
	 */
	public UIAlertLocation(Context context, Object detegeObj, View view)
	{
		super(context);
		this.ctx = context;
		this.detegeObj = detegeObj;
		this.view = view;
		this.confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName = "onSimpleCancelPopMenuCancelListener";
		dialog = new Dialog(ctx, R.style.CustomDialogStyle);
	}

	public UIAlertLocation(Context context, Object detegeObj, String message)
	{
		super(context);
		this.ctx = context;
		this.detegeObj = detegeObj;
		this.message = message;
		this.confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName = "onSimpleCancelPopMenuCancelListener";
		dialog = new Dialog(ctx, R.style.CustomDialogStyle);
	}

	public UIAlertLocation(Context context, Object detegeObj, String title, String message)
	{
		super(context);
		this.ctx = context;
		this.detegeObj = detegeObj;
		this.title = title;
		this.message = message;
		this.confirmMethodName = "onSimpleConfirmPopMenuCancelListener";
		this.cancelMethodName = "onSimpleCancelPopMenuCancelListener";
		dialog = new Dialog(ctx, R.style.CustomDialogStyle);
	}

	public UIAlertLocation(Context context, Object detegeObj, String message, String confirmMethodName, String cancelMethodName)
	{
		super(context);
		this.ctx = context;
		this.detegeObj = detegeObj;
		this.message = message;
		this.confirmMethodName = confirmMethodName;
		this.cancelMethodName = cancelMethodName;
		dialog = new Dialog(ctx, R.style.CustomDialogStyle);
	}

	/**
	 * Builds a new Dialog that replaces the field dialog, so dismiss() and cancel() act on it; the
	 * view from createView is built once and shared.
	 */
	public Dialog getDialog()
	{
		dialog = new Dialog(ctx, R.style.CustomDialogStyle);
		if (showTime > 0)
		{
			updateTime();
		}
		if (alpha > 0.0f)
		{
			// The dim amount is written into this Dialog's own window attributes, and that whole
			// attribute set is then applied to the new dialog's window.
			android.view.WindowManager.LayoutParams lp = this.getWindow().getAttributes();
			lp.dimAmount = alpha; // 0.0-1.0
			dialog.getWindow().setAttributes(lp);
			dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		View view = createView();
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(outSideClose);
		return dialog;
	}

	public void showDialog()
	{
		// Fetched again because dismiss nulls the field; the stop-then-start sequence restarts
		// location updates each time the dialog is shown.
		mLocationClient = ((CustomApplication) ctx.getApplicationContext()).mLocationClient;

		mLocationClient.stop();
		mLocationClient.start();
		if (showTime > 0)
		{
			updateTime();
		}
		if (alpha > 0.0f)
		{
			initWindowAlpha(alpha);
		}
		View view = createView();
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(outSideClose);
		dialog.show();
	}

	public View createView()
	{
		// The view is built only once and later calls return the same instance, so settings
		// changed after the first build have no effect on it.
		if (this.view == null)
		{
			// The map SDK is initialised before inflating, because the layout contains a MapView.
			SDKInitializer.initialize(ctx.getApplicationContext());

			// A positive layout_2 replaces the default map layout, but that layout must contain
			// the same ids looked up below.
			view = LayoutInflater.from(ctx).inflate(layout_2 > 0 ? layout_2 : R.layout.ui_simple_confirm_pop_menu_baidu, null);
			((CustomApplication) ctx.getApplicationContext()).isFirstLoc = true;
			// The plain message text is hidden and the map container is shown, so the location
			// view replaces the message.
			view.findViewById(R.popmenu.message).setVisibility(View.GONE);
			view.findViewById(R.id.bmapLay).setVisibility(View.VISIBLE);
			addrTextView = (TextView) view.findViewById(R.id.addrTextView);
			((CustomApplication) ctx.getApplicationContext()).addrTextView = new WeakReference<TextView>(addrTextView);

			// 地图初始化
			mMapView = (MapView) view.findViewById(R.id.bmapView);
			((CustomApplication) ctx.getApplicationContext()).mMapView = mMapView;
			mBaiduMap = mMapView.getMap();
			((CustomApplication) ctx.getApplicationContext()).mBaiduMap = mBaiduMap;
			// 开启定位图层
			mBaiduMap.setMyLocationEnabled(true);
			
			// Scans the MapView's direct children for the first ZoomControls and hides it, so the
			// built-in zoom buttons do not appear.
			int count = mMapView.getChildCount();
			
			// 隐藏缩放控件
			View zoom = null;  
			for (int i = 0; i < count; i++)   
			{    
				View child = mMapView.getChildAt(i);    
				if (child instanceof ZoomControls)
				{    
					zoom = child;    
					break;  
				}  
			}  
			zoom.setVisibility(View.GONE);  
			
	        // Removes whichever child sits at index 1 of the MapView after the scan above.
	        mMapView.removeViewAt(1);

			// A null or empty title, compared ignoring case, falls back to the default text
			// "GPS定位".
			if (title == null || title.equalsIgnoreCase(""))
			{
				((UITextView) view.findViewById(R.popmenu.title)).setText("GPS定位");
			}
			else
			{
				((UITextView) view.findViewById(R.popmenu.title)).setText(title);
			}
			// A positive icon is a drawable resource drawn to the left of the title; zero or less
			// clears any left drawable.
			if (icon > 0)
			{
				((UITextView) view.findViewById(R.popmenu.title)).setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
			}
			else
			{
				((UITextView) view.findViewById(R.popmenu.title)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			((UITextView) view.findViewById(R.popmenu.message)).setText(message == null ? "" : Html.fromHtml(message));
			UIButton threeBtn = (UIButton) view.findViewById(R.id.threeBtn);
			// The third button is shown only when the formatted threeBtnText is not empty, so
			// leaving threeBtnText unset hides it.
			threeBtn.setVisibility(JEREHCommonStrTools.getFormatStr(threeBtnText).equalsIgnoreCase("") ? View.GONE : View.VISIBLE);
			threeBtn.setText(JEREHCommonStrTools.getFormatStr(threeBtnText).equalsIgnoreCase("") ? "" : threeBtnText);
			threeBtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// dismiss runs first and stops the location client; the callback still reads
					// the coordinate and address strings from CustomApplication afterwards.
					dismiss();
					if (threeMethodName != null && !threeMethodName.equalsIgnoreCase(""))
					{
						try
						{
							// getMethod finds only public methods with exactly the parameters
							// (Integer, String, String, Boolean). flag2 is autoboxed, and any
							// failure, including a missing method, is only printed.
							Method cMethod = detegeObj.getClass().getMethod(threeMethodName, Class.forName("java.lang.Integer"), Class.forName("java.lang.String"), Class.forName("java.lang.String"), Class.forName("java.lang.Boolean"));
							cMethod.invoke(detegeObj, flag2, ((CustomApplication) ctx.getApplicationContext()).getLngLatStr(), ((CustomApplication) ctx.getApplicationContext()).getLocAddr(), true);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			});

			UIButton confirmBtn = (UIButton) view.findViewById(R.id.confirmBtn);
			// Empty confirm text falls back to "确认". This callback has the same four-argument
			// signature as the third button, but receives flag1.
			confirmBtn.setText(JEREHCommonStrTools.getFormatStr(confirmBtnText).equalsIgnoreCase("") ? "确认" : confirmBtnText);
			confirmBtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dismiss();
					if (confirmMethodName != null && !confirmMethodName.equalsIgnoreCase(""))
					{
						try
						{
							Method cMethod = detegeObj.getClass().getMethod(confirmMethodName, Class.forName("java.lang.Integer"), Class.forName("java.lang.String"), Class.forName("java.lang.String"), Class.forName("java.lang.Boolean"));
							cMethod.invoke(detegeObj, flag1, ((CustomApplication) ctx.getApplicationContext()).getLngLatStr(), ((CustomApplication) ctx.getApplicationContext()).getLocAddr(), true);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			});

			UIButton cancelBtn = (UIButton) view.findViewById(R.id.cancelBtn);
			// Empty cancel text falls back to "取消".
			cancelBtn.setText(JEREHCommonStrTools.getFormatStr(cancelBtnText).equalsIgnoreCase("") ? "取消" : cancelBtnText);
			cancelBtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dismiss();
					if (cancelMethodName != null && !cancelMethodName.equalsIgnoreCase(""))
					{
						try
						{
							// The cancel callback takes a single Integer and is always invoked
							// with 0, with no location data.
							Method cMethod = detegeObj.getClass().getMethod(cancelMethodName, Class.forName("java.lang.Integer"));
							cMethod.invoke(detegeObj, 0);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			});
			// contentAlpha is applied recursively to the whole content tree only when it is
			// positive, and only on the first build.
			if (contentAlpha > 0)
			{
				UIControlUtils.recursionViewAlpha(view, contentAlpha);
			}
		}
		return view;
	}

	/**
	 * 定时器
	 * 
	 */
	public void updateTime()
	{
		// The Timer task runs on a background thread, so it only posts a message. The Handler is
		// bound to the calling thread's Looper, so updateTime must be called on a thread with a
		// Looper for dismiss to run there.
		final Timer mTimer = new Timer(); // 定时器
		/**
		 * Handler:跳转到UI线程
		 */
		Handler handleProgress = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				dismiss();
				mTimer.cancel();
			}
		};
		/**
		 * TimerTask 是个抽象类,实现的是 Runnable 接口
		 */
		TimerTask mTimerTask = new TimerTask()
		{
			@Override
			public void run()
			{
				handleProgress.sendEmptyMessage(0); // handler接收空消息
			}
		};
		// The first run is after showTime milliseconds. The handler cancels the timer when it
		// handles the first message, so the repeat period only matters if that message is handled
		// late.
		mTimer.schedule(mTimerTask, showTime, PlatformConstans.UserContants.ALERT_SHOW_TIME);
	}

	public void initWindowAlpha(float alpha)
	{
		// Works like the dimming in getDialog, but targets the inner dialog built by the
		// constructor rather than a new one.
		android.view.WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.dimAmount = alpha;// 0.0-1.0
		dialog.getWindow().setAttributes(lp);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	@Override
	public void cancel()
	{
		// Unlike dismiss, this does not stop the location client.
		dialog.cancel();
	}

	@Override
	public void dismiss()
	{
		// The null check makes repeated dismiss calls stop the client only once.
		if (mLocationClient != null)
		{
			mLocationClient.stop();
			mLocationClient = null;
		}
		dialog.dismiss();
	}

	public void setCtx(Context ctx)
	{
		this.ctx = ctx;
	}

	public Object getDetegeObj()
	{
		return detegeObj;
	}

	public void setDetegeObj(Object detegeObj)
	{
		this.detegeObj = detegeObj;
	}

	public void setLayout(int layout)
	{
		this.layout_2 = layout;
	}

	public void setShowTime(int showTime)
	{
		this.showTime = showTime;
	}

	public void setIcon(int icon)
	{
		this.icon = icon;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setAlpha(float alpha)
	{
		this.alpha = alpha;
	}

	public void setContentAlpha(int contentAlpha)
	{
		this.contentAlpha = contentAlpha;
	}

	public void setOutSideClose(boolean outSideClose)
	{
		this.outSideClose = outSideClose;
	}

	public void setCancelMethodName(String cancelMethodName)
	{
		this.cancelMethodName = cancelMethodName;
	}

	public void setConfirmMethodName(String confirmMethodName)
	{
		this.confirmMethodName = confirmMethodName;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public void setView(View view)
	{
		this.view = view;
	}

	public String getCancelMethodName()
	{
		return cancelMethodName;
	}

	public String getConfirmMethodName()
	{
		return confirmMethodName;
	}

	public String getMessage()
	{
		return message;
	}

	public String getCancelBtnText()
	{
		return cancelBtnText;
	}

	public void setCancelBtnText(String cancelBtnText)
	{
		this.cancelBtnText = cancelBtnText;
	}

	public String getConfirmBtnText()
	{
		return confirmBtnText;
	}

	public void setConfirmBtnText(String confirmBtnText)
	{
		this.confirmBtnText = confirmBtnText;
	}

	public String getThreeMethodName()
	{
		return threeMethodName;
	}

	public void setThreeMethodName(String threeMethodName)
	{
		this.threeMethodName = threeMethodName;
	}

	public String getThreeBtnText()
	{
		return threeBtnText;
	}

	public void setThreeBtnText(String threeBtnText)
	{
		this.threeBtnText = threeBtnText;
	}

}
