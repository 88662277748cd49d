/*
 * Helpers for user messages: a centered system toast, a toast built from a custom layout with a
 * chosen text size, and an alert dialog for service replies. Both toasts render their text as
 * HTML.
 */
package com.dorsara.platform.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsara.platform.ui.UIAlertNormal;
import com.valdafen.libpro.R;

/**
 * 公用Toast提示
 * 
 */
public class CommTipUtil {

	/** 普通提示信息（居中显示） */
	public static final void commonToast(Context context, String text,
			int duration) {
		Toast toast = Toast.makeText(context, Html.fromHtml(text), duration);
		// Shown centered, shifted 30 pixels on each axis.
		toast.setGravity(Gravity.CENTER, 30, 30);
		toast.show();
	}

	/** 可自定义字体大小的提示信息（居中显示） */
	public void commonToastDefined(Activity act, String text,
			float textSize, int duration) {
		LayoutInflater inflater = act.getLayoutInflater();
		View toastRoot = inflater.inflate(R.layout.jereh_toast_layout, null);

		TextView message = (TextView) toastRoot.findViewById(R.id.message);
		// The size is taken in dip, so it scales with screen density.
		message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		message.setText(Html.fromHtml(text));
		// Built on the application context rather than the activity.
		Toast toastStart = new Toast(act.getApplicationContext());
		toastStart.setGravity(Gravity.CENTER, 0, 10);
		toastStart.setDuration(duration);
		toastStart.setView(toastRoot);
		toastStart.show();
	}
	
	/** 服务返回消息提示框 */
	public static final void showResultDialog(Context context, String msg) {
		// A null message shows nothing; commas become line breaks, so "a,b" appears on two lines.
		if(msg!=null){			
			String rmsg = msg.replace(",", "\n");
			UIAlertNormal alert = new UIAlertNormal(context, rmsg, -1);
			alert.show();
		}
	}

}
