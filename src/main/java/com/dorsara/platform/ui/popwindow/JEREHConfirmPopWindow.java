/*
 * Shows a full-screen confirm popup with an HTML-formatted message and two buttons, and reports
 * the user's choice by calling a named public method on a caller-supplied object. init stores the
 * target object and the method names, builds the view and the PopupWindow once, and then shows the
 * popup anchored bottom-centre. Each button dismisses the window first and then passes execMethod
 * a fixed code: 1 for confirm and 0 for cancel. show, dismiss and isShow all reuse the same
 * window, so init must run before show or dismiss.
 */
package com.dorsara.platform.ui.popwindow;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdafen.libpro.R;

import java.lang.reflect.Method;

public class JEREHConfirmPopWindow {

	private PopupWindow window;

	private View view;

	private Object obj;

	private String confirmMethod;

	private String cancelMethod;

	public void init(Context context, String msg, Object obj,
			String confirmMethod, String cancelMethod) {
		try {
			this.obj = obj;
			this.confirmMethod = confirmMethod;
			this.cancelMethod = cancelMethod;
			// The view is inflated only on the first call, so later calls keep the first message
			// text. The listeners read the method-name fields on each click, so they follow the
			// latest names.
			if (view == null) {
				LayoutInflater layoutInflater = LayoutInflater.from(context);
				// 提交数据确认菜单
				view = layoutInflater.inflate(R.layout.submit_confirm_pop_menu,
						null);

				TextView textView = (TextView) view
						.findViewById(R.id.confirmMsg);
				textView.setText(Html.fromHtml(msg));
				Button confirmBtn = (Button) view.findViewById(R.id.confirmBtn);
				Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);

				confirmBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						JEREHConfirmPopWindow.this.execMethod(
								getConfirmMethod(), 1);
					}
				});

				cancelBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						JEREHConfirmPopWindow.this.execMethod(
								getCancelMethod(), 0);
					}
				});
			}
			if (window == null) {
				window = new PopupWindow(view, LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT);
			}
			window.setAnimationStyle(R.style.JEREHPopWindow);
			window.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} catch (Exception ex) {
			ex.getStackTrace();
			Log.e("Systemout", ex.toString());
		}
	}

	// 执行相关方法 Integer resultCode
	public void execMethod(String method, Integer param) {
		// Looks up a public method, possibly inherited, on obj's runtime class that takes one
		// Integer; a method declared with int does not match. For example, confirmMethod
		// "onConfirm" leads to obj.onConfirm(Integer.valueOf(1)). An empty name does nothing, and
		// any lookup or invocation failure is printed and swallowed.
		if (!method.equalsIgnoreCase("")) {
			try {
				Class<?> clzz = Class.forName("java.lang.Integer");
				Method cMethod = obj.getClass().getMethod(method, clzz);
				cMethod.invoke(obj, param);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isShow() {
		// Before the first init there is no window, so this reports not shown instead of failing.
		if (this.window == null) {
			return false;
		}
		return this.window.isShowing();
	}

	public void show() {
		window.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public void dismiss() {
		window.dismiss();
	}

	public PopupWindow getWindow() {
		return window;
	}

	public void setWindow(PopupWindow window) {
		this.window = window;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public String getConfirmMethod() {
		return confirmMethod;
	}

	public void setConfirmMethod(String confirmMethod) {
		this.confirmMethod = confirmMethod;
	}

	public String getCancelMethod() {
		return cancelMethod;
	}

	public void setCancelMethod(String cancelMethod) {
		this.cancelMethod = cancelMethod;
	}

}
