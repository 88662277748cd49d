/*
 * Checks connectivity and, when there is none, queues a popup that offers to open the system
 * wireless settings. checkNetInfoStatus saves the context it is given, and
 * startGotoNetSettingActivity later uses that saved context, so the check must run first. The
 * popup is given this object and the method name as a string.
 */
package com.dorsara.platform.net;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;

import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.ui.popwindow.JEREHPopWindow;

/**
 * 无网络处理类
 * 
 */
public class JEREHNetInfoUtils {

	/** 容器 */
	private Context context;

	/** 提示弹窗 */
	private JEREHPopWindow popWindow;

	/** 提示信息 */
	private String message;

	/**
	 * checkNetInfoStatus(检查网络状态, 无网络时弹出设置提示)
	 * 
	 * @param context
	 * @return 有网络返回 true
	 */
	public boolean checkNetInfoStatus(Context context) {
		try {
			// Kept in the field because startGotoNetSettingActivity takes no context argument of
			// its own.
			this.context = context;

			if (SystemInfoUtils.checkNetWork(context)) {
				return true;
			} else {
				message = "";
				if(!SystemInfoUtils.checkWIFIStatues(context)) {
					message =context.getString(com.valdafen.libpro.R.string.tip_no_net);
				}else {
					message =context.getString(com.valdafen.libpro.R.string.tip_no_net);
				}
				popWindow = new JEREHPopWindow();
				popWindow
						.init(context,
								message,
								this,
								"startGotoNetSettingActivity", "",
								context.getString(com.valdafen.libpro.R.string.tip_setting_net),
								context.getString(com.valdafen.libpro.R.string.general_cancel));

				// new Handler() binds to the calling thread's Looper, so show() runs on that
				// thread in a later message rather than during this call, and any failure in show
				// is ignored.
				Handler handler = new Handler();
				Runnable callBack = new Runnable() {
					@Override
					public void run() {
						try {
							popWindow.show();
						} catch (Exception e) {

						}
					}
				};
				handler.post(callBack);
			}
		} catch (Exception e) {
		}
		// Reached when there is no network and also whenever the try block throws.
		return false;
	}

	/**
	 * startGotoNetSettingActivity(打开系统网络设置界面)
	 */
	public void startGotoNetSettingActivity(Integer tg) {
		context.startActivity(new Intent(
				Settings.ACTION_WIRELESS_SETTINGS));
	}
}
