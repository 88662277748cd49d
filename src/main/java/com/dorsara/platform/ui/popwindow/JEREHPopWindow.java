/*
 * Shows a full-screen, bottom-anchored popup with an HTML message and two buttons whose captions
 * are also HTML, and reports the choice by calling a named public method on a caller-supplied
 * object. init stores the target and the method names, builds the view and the window once, and
 * shows the popup. Each button dismisses the window first and then calls execMethod with 1 for
 * confirm or 0 for cancel. isShow, show and dismiss all dereference the window, so init must come
 * first.
 */
package com.dorsara.platform.ui.popwindow;

import android.content.Context;
import android.text.Html;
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

public class JEREHPopWindow {

	private PopupWindow window;

	private View view;

	private Object obj;

	private String confirmMethod;

	private String cancelMethod;

	/**
	 * 初始化底部通知框
	 */
	public void init(Context context, String msg, Object obj,
			String confirmMethod, String cancelMethod, String confirmTxt,
			String cancelTxt) {
		try {
			this.obj = obj;
			this.confirmMethod = confirmMethod;
			this.cancelMethod = cancelMethod;
			// Only the first call inflates the view and sets the message and captions, so later
			// calls keep them. The click handlers still read the current method-name fields.
			if (view == null) {
				LayoutInflater layoutInflater = LayoutInflater.from(context);
				// 提交数据确认菜单
				view = layoutInflater.inflate(R.layout.submit_confirm_pop_menu,
						null);

				TextView textView = (TextView) view
						.findViewById(R.id.confirmMsg);
				textView.setText(Html.fromHtml(msg));
				Button confirmBtn = (Button) view.findViewById(R.id.confirmBtn);
				confirmBtn.setBackgroundResource(R.drawable.ui_button_blue1);
				Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);

				confirmBtn.setText(Html.fromHtml(confirmTxt));
				confirmBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						JEREHPopWindow.this.execMethod(getConfirmMethod(), 1);
					}
				});

				cancelBtn.setText(Html.fromHtml(cancelTxt));
				cancelBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						JEREHPopWindow.this.execMethod(getCancelMethod(), 0);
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
			ex.printStackTrace();
		}
	}

	// 执行相关方法 Integer resultCode
	public void execMethod(String method, Integer param) {
		// For example, with confirmMethod "onOk", pressing confirm calls obj.onOk(Integer 1). The
		// target must declare an Integer parameter, since int does not match. An empty name is
		// skipped, and failures are printed.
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
		// Requires init to have created the window first.
		return this.window.isShowing();
	}

	public void dismiss() {
		window.dismiss();
	}

	public void show() {
		// 设置Popup的动画
		window.setAnimationStyle(R.style.JEREHPopWindow);
		window.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
