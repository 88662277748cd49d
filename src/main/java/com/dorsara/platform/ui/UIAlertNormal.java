/*
 * Shows a short alert with a message and either an icon or a progress spinner, using this
 * BaseDialog's own window. The constructors and the updateView and updateViewByLoading methods
 * only store fields. createView inflates the layout once and then applies the message, text size
 * and icon or spinner state again on each call, so showDialog must run again for those updates to
 * appear. When showTime is positive, updateTime dismisses the alert after that delay and then
 * calls onUIAlertNormalDimiss(Integer) on detegeObject by reflection.
 */
package com.dorsara.platform.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dorsara.platform.constans.PlatformConstans;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 信息提示框
 * 
 * 
 */
public class UIAlertNormal extends BaseDialog implements DialogInterface
{
	public View view;
	public String message;
	public UITextView messageView;
	public ImageView iconView;
	public int icon;
	public int showTime;
	public float alpha;
	public float textSize;
	public int contentAlpha;
	public boolean outSideClose;
	public boolean isLoading;
	public ProgressBar progressBar;
	public Object detegeObject;
	public Context ctx;

	public UIAlertNormal(Context ctx)
	{
		super(ctx);
		// This constructor leaves ctx null and does not call initWindowAlpha, unlike the others.
		textSize = 18f;
	}

	public void showDialog()
	{
		try
		{
			// Any exception from showing, building or timing the alert is printed and swallowed,
			// so the caller is never told of a failure.
			show();
			View view = createView();
			setContentView(view);
			setCanceledOnTouchOutside(outSideClose);
			if (showTime > 0)
			{
				updateTime();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public UIAlertNormal(Context context, String message, int icon)
	{
		super(context);
		initWindowAlpha();
		isLoading = false;
		this.message = message;
		this.ctx = context;
		this.icon = icon;
		textSize = 18f;
	}

	public UIAlertNormal(Context context, String message, int icon, boolean isLoading)
	{
		super(context);
		initWindowAlpha();
		this.isLoading = isLoading;
		this.message = message;
		this.ctx = context;
		this.icon = icon;
		textSize = 18f;
	}

	public UIAlertNormal(Context context, String message, int icon, int showTime)
	{
		super(context);
		initWindowAlpha();
		isLoading = false;
		this.message = message;
		this.ctx = context;
		this.icon = icon;
		this.showTime = showTime;
		textSize = 18f;
	}

	public UIAlertNormal(Context context, String message, int icon, String extra)
	{
		super(context);
		initWindowAlpha();
		isLoading = false;
		this.message = message;
		this.ctx = context;
		this.icon = icon;
		textSize = 18f;
	}

	public UIAlertNormal(Context context, String message, int icon, int showTime, float textSize)
	{
		super(context);
		initWindowAlpha();
		isLoading = false;
		this.message = message;
		this.ctx = context;
		this.icon = icon;
		this.showTime = showTime;
		this.textSize = textSize;
	}

	public UIAlertNormal(Context context, String message, int icon, float textSize)
	{
		super(context);
		initWindowAlpha();
		this.message = message;
		this.ctx = context;
		this.icon = icon;
		isLoading = false;
		this.textSize = textSize;
	}

	/**
	 * Switches to spinner mode and clears icon and showTime, so the next showDialog schedules no
	 * automatic dismiss.
	 */
	public void updateViewByLoading(String message)
	{
		isLoading = true;
		this.message = message;
		icon = 0;
		showTime = 0;
	}

	public void updateViewByLoading(String message, int showTime)
	{
		isLoading = true;
		this.message = message;
		this.showTime = showTime;
		icon = 0;
	}

	public void updateView(String message, int icon, int showTime)
	{
		isLoading = false;
		this.message = message;
		this.icon = icon;
		this.showTime = showTime;
	}

	public void updateView(String message, int icon, int showTime, float textSize)
	{
		isLoading = false;
		this.message = message;
		this.icon = icon;
		this.showTime = showTime;
		this.textSize = textSize;
	}

	/**
	 * showTime keeps its previous value, so an earlier auto-dismiss delay still applies on the
	 * next show.
	 */
	public void updateView(String message, int icon)
	{
		isLoading = false;
		this.message = message;
		this.icon = icon;
	}

	public void updateText(String message)
	{
		// Changes only the visible text and leaves the message field untouched, so a later
		// createView restores the stored message.
		if (messageView != null)
		{
			messageView.setText(message);
		}
	}

	public UIAlertNormal(Context context, Object detegeObject, String message, int icon, int showTime)
	{
		super(context);
		initWindowAlpha();
		isLoading = false;
		this.detegeObject = detegeObject;
		this.message = message;
		this.ctx = context;
		this.icon = icon;
		this.showTime = showTime;
		textSize = 18f;
	}

	public View createView()
	{
		if (this.view == null)
		{
			view = LayoutInflater.from(getContext()).inflate(R.layout.ui_alert_nomarl, null);
			// The background alpha is set only when the layout is first inflated.
			view.findViewById(R.id.backGround).getBackground().setAlpha(PlatformConstans.UIConstant.ALERT_BACKRGOUND_ALPHA);
			messageView = (UITextView) view.findViewById(R.id.message);
			iconView = (ImageView) view.findViewById(R.id.icon);
			progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		}

		messageView.setText(message);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		if (isLoading)
		{
			progressBar.setVisibility(View.VISIBLE);
			iconView.setVisibility(View.GONE);
		}
		else
		{
			progressBar.setVisibility(View.GONE);
			iconView.setVisibility(View.VISIBLE);
			// An icon of 0 or less falls back to the tick drawable.
			iconView.setImageResource(icon > 0 ? icon : R.drawable.mm_tick);
		}
		return view;
	}

	/**
	 * 定时器
	 * 
	 */
	public void updateTime()
	{
		final Timer mTimer = new Timer(); // 定时器
		/**
		 * Handler:跳转到UI线程
		 */
		Handler handleProgress = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				// Dismisses first, then notifies detegeObject. The call needs a public
				// onUIAlertNormalDimiss(Integer), is always given 0, and any failure is only
				// printed.
				dismiss();
				mTimer.cancel();
				if (detegeObject != null)
				{
					try
					{
						Method cMethod = detegeObject.getClass().getMethod("onUIAlertNormalDimiss", Class.forName("java.lang.Integer"));
						cMethod.invoke(detegeObject, 0);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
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
		// The first run is after showTime milliseconds; the handler cancels the timer on its first
		// message, as in the location dialog.
		mTimer.schedule(mTimerTask, showTime, PlatformConstans.UserContants.ALERT_SHOW_TIME);
	}

	@Override
	public void cancel()
	{
		try
		{
			// Any exception thrown by the base cancel or dismiss is discarded, so callers can
			// invoke these at any time without a try block.
			super.cancel();
		}
		catch (Exception ex)
		{

		}
	}

	@Override
	public void dismiss()
	{
		try
		{
			super.dismiss();
		}
		catch (Exception ex)
		{

		}
	}

	public Object getDetegeObject()
	{
		return detegeObject;
	}

	public void setDetegeObject(Object detegeObject)
	{
		this.detegeObject = detegeObject;
	}
}
