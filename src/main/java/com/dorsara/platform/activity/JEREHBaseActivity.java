/*
 * Holds the behaviour shared by the platform's screens. onCreate records the screen in mactivity
 * and fetches the input method manager that the touch listener uses, so subclasses must call
 * super.onCreate first. showSearchLoad builds the loading dialog lazily and dismissDialog throws
 * it away. Form binding walks the first child of the content view. onActivityResult writes the
 * camera and gallery outcome into static fields, so every screen in the process shares those
 * values.
 */
package com.dorsara.platform.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BaiduNaviManager;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.GetterFormUtils;
import com.dorsara.platform.activity.utils.SetterFormUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.document.utils.PathFromUri;
import com.dorsara.platform.net.JEREHNetInfoUtils;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.valdafen.libpro.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Base of the platform's screens: toasts, the loading dialog, keyboard hiding, back/quit handling,
 * form binding by reflection and the camera/gallery result mailbox read by the upload widgets.
 */
public class JEREHBaseActivity extends FragmentActivity {

	/** The activity created or resumed last */
	public static JEREHBaseActivity mactivity;

	/** Path picked from the gallery (request 102) */
	public static String ON_ACTIVITY_RESULT = "";

	/** 0 = waiting, 1 = OK, 2 = cancelled (requests 101/102) */
	public static int ON_ACTIVITY_RESULT_CODE = 0;

	/** 用于返回键退出程序 */
	private static boolean isQuit = false;

	public Dialog dialog;

	/**
	 * Null whenever no loading dialog is showing; dismissDialog resets it.
	 */
	protected ProgressDialog progressDoalog;

	protected InputMethodManager imm;

	protected View theForm;

	/** 触摸时隐藏键盘 */
	protected View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning false lets the touched view still handle the event, so fields keep focus
			// and buttons still click.
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			return false;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Also set again in onResume, so it tracks whichever screen came to the front last.
		mactivity = this;
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mactivity = this;
	}

	public void commonToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void commonToastDefined(String msg, float textSize) {
		TextView text = new TextView(this);
		text.setText(msg);
		text.setTextSize(textSize);
		text.setTextColor(Color.WHITE);
		text.setBackgroundColor(0xCC333333);
		text.setPadding(30, 20, 30, 20);
		Toast toast = new Toast(this);
		toast.setView(text);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	// 设置Toast对象全局居中
	public void setToast(String message) {
		Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 30, 30);
		toast.show();
	}

	public void showSearchLoad() {
		showSearchLoad(getString(R.string.data_issearching));
	}

	public void showSearchLoad(String msg) {
		try {
			// The message is only set when the dialog is created; a call while one already exists
			// shows it again with its old text.
			if (progressDoalog == null) {
				progressDoalog = new ProgressDialog(this);
				progressDoalog.setMessage(msg);
				progressDoalog.setCancelable(true);
			}
			progressDoalog.show();
		} catch (Exception e) {
		}
	}

	public void dismissDialog() {
		if (progressDoalog != null && progressDoalog.isShowing()) {
			progressDoalog.dismiss();
			// Dropping the dialog lets the next showSearchLoad build a fresh one with its new
			// message.
			progressDoalog = null;
		}
	}

	/** Keeps the soft keyboard closed when the screen opens */
	public void commHiddenKeyboard() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/** Hides the soft keyboard whenever v is touched */
	public void commHiddenKeyboard(View v) {
		v.setOnTouchListener(onTouchListener);
	}

	/** 返回 */
	public void jumpToActivity() {
		finish();
	}

	/**
	 * tg is ignored; every return button ends in jumpToActivity, which subclasses override.
	 */
	public void execReturnBtnListener(Integer tg) {
		jumpToActivity();
	}

	/** 再按一次返回键退出程序 */
	public void toQuitSystem(Integer tg) {
		if (!isQuit) {
			// isQuit is static, so the two presses may come from different screens. A timer thread
			// clears the flag after 2000 ms, so only a second press within that window quits.
			isQuit = true;
			setToast("再按一次返回键退出程序");
			new Timer().schedule(new TimerTask() {
				@Override
				public void run() {
					isQuit = false;
				}
			}, 2000);
		} else {
			execQuitSystem(tg);
		}
	}

	/** Closes every screen of the task; a screen inside a tab host closes through its host. */
	public void execQuitSystem(Integer tg) {
		Activity top = getParent() != null ? getParent() : this;
		top.finishAffinity();
	}

	/** An optional update was declined: go on to CommParams.loginToClass. */
	public void cancelUpdateToActivity() {
		ActivityAnimationUtils.commonTransition(this, PlatformConstans.CommParams.loginToClass, 4);
	}

	public void isShowNetworkStatus() {
		new JEREHNetInfoUtils().checkNetInfoStatus(this);
	}

	public boolean isServiceRun(Context ctx, String serviceName) {
		ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service; names are matched on the full class
		// name, case sensitive.
		List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
		for (ActivityManager.RunningServiceInfo info : services) {
			if (info.service.getClassName().equals(serviceName)) {
				return true;
			}
		}
		return false;
	}

	protected void initNavi() {
		BaiduNaviManager.getInstance().initEngine(this, getSdcardDir(), mNaviEngineInitListener,
				new LBSAuthManagerListener() {
					@Override
					public void onAuthResult(int status, String msg) {
					}
				});
	}

	private String getSdcardDir() {
		// Returns null when external storage is not mounted, and that null is passed on as the
		// navigation engine's directory.
		if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}

	private BNaviEngineManager.NaviEngineInitListener mNaviEngineInitListener = new BNaviEngineManager.NaviEngineInitListener() {
		public void engineInitSuccess() {
		}

		public void engineInitStart() {
		}

		public void engineInitFail() {
		}
	};

	/**
	 * 按每行4格计算GridView总高度并设置
	 */
	public void setGridViewHeight(BaseAdapter baseAdapter, GridView listView) {
		int totalHeight = 0;
		try {
			int listCount = baseAdapter.getCount();
			// Measures only the first item of each row of 4 columns, taking items in a row to
			// share a height; for 10 items i takes 0, 4 and 8, giving three rows.
			for (int i = 0; i < listCount; i += 4) {
				View listItem = baseAdapter.getView(i, null, listView);
				// measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural size.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Adds 4 pixels per item after the first: with 10 items, (10 - 1) * 4 = 36 pixels on
			// top of the summed row heights.
			params.height = totalHeight + (baseAdapter.getCount() - 1) * 4;
			listView.setLayoutParams(params);
		} catch (Exception ex) {
			// Any failure, such as an adapter returning a null view, is logged and leaves the
			// height unchanged.
			JEREHDebugTools.Sysout(this.getClass(), "setGridViewHeight", Log.ERROR, ex);
		}
	}

	/** Fills the screen's form widgets from the entity's fields (matched by widget name). */
	public void setFormObjectValue(Object entity) {
		new SetterFormUtils(entity, this).recursionView(formRoot(), -1);
	}

	/** Reads the screen's form widgets into the entity; empty required fields go to its errorMsg. */
	public void getFormObjectValue(Object entity, boolean showError) {
		new GetterFormUtils(entity, this).recursionView(formRoot(), -1, showError);
	}

	private View formRoot() {
		// The first child of the content frame is the root passed to setContentView, so form
		// binding works only after the layout is set.
		return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 101 camera, 102 gallery: the upload widgets poll ON_ACTIVITY_RESULT_CODE
		if (requestCode == 101 || requestCode == 102) {
			if (resultCode == RESULT_OK) {
				if (requestCode == 102) {
					// Only the gallery gives a path; after a camera result ON_ACTIVITY_RESULT
					// keeps whatever value it had.
					ON_ACTIVITY_RESULT = PathFromUri.retrieve(getContentResolver(), data.getData());
				}
				ON_ACTIVITY_RESULT_CODE = 1;
			} else {
				// Any result other than RESULT_OK, including a cancel, counts as 2.
				ON_ACTIVITY_RESULT_CODE = 2;
			}
		}
	}
}
