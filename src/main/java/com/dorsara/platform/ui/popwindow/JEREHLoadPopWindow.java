/*
 * Shows a full-screen popup that first asks for confirmation and can then switch in place to a
 * loading state. Button presses are reported by calling named public methods on a caller-supplied
 * object. init or initNotShow records the target, the method names and an int code, wires the
 * buttons and shows the window. The confirm button only invokes its callback and leaves the window
 * open, so the callback can call load() to hide the prompt and show the loading row, update() to
 * change its text, and disable() to block repeat presses. dismiss() restores the prompt layout
 * before closing, so the next show() starts from the confirmation state.
 */
package com.dorsara.platform.ui.popwindow;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdafen.libpro.R;

import java.lang.reflect.Method;

public class JEREHLoadPopWindow implements DialogInterface {

	private PopupWindow window;

	private View view;

	private Object obj;

	private String confirmMethod;

	private String cancelMethod;
	
	private LinearLayout loadLineLayout;
	
	private TextView confirmMsg;
	
	private Button confirmBtn;
	
	private TextView loadMsg;
	
	private int param;

	public void init(Context context, String msg, Object obj,
			String confirmMethod, String cancelMethod, int param) {
		try {
			this.obj = obj;
			this.confirmMethod = confirmMethod;
			this.cancelMethod = cancelMethod;
			// The same stored code is passed to both the confirm and the cancel callbacks, so the
			// two buttons are told apart by method name, not by the value.
			this.param = param;
			// Only the first call inflates and wires the view, so a repeated call keeps the first
			// message. On this path loadMsg is never assigned.
			if (view == null) {
				LayoutInflater layoutInflater = LayoutInflater.from(context);
				// 提交数据确认菜单
				view = layoutInflater.inflate(R.layout.jereh_pop_load_window_layout,
						null);

				RelativeLayout popWindow = (RelativeLayout) view.findViewById(R.id.popWindow);
				// Setting the root layout's background alpha to 0 means the full-screen popup
				// draws no backdrop of its own.
				popWindow.getBackground().setAlpha(0);
				
				loadLineLayout = (LinearLayout) view.findViewById(R.id.loadLineLayout);
				
				confirmMsg = (TextView) view
						.findViewById(R.id.confirmMsg);
				confirmMsg.setText(msg);
				confirmBtn = (Button) view.findViewById(R.id.confirmBtn);
				confirmBtn.setBackgroundResource(R.drawable.ui_button_red);
				Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);

				confirmBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						JEREHLoadPopWindow.this.execMethod(getConfirmMethod(), JEREHLoadPopWindow.this.param);
					}
				});

				cancelBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						JEREHLoadPopWindow.this.execMethod(getCancelMethod(), JEREHLoadPopWindow.this.param);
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
			
		}
	}
	
	/**
	 * Despite its name, this path also shows the window at the end. Unlike init, it always
	 * inflates a new view and creates a new PopupWindow. It fills confirmMsg from btnMsg and the
	 * loading text loadMsg from msg.
	 */
	public void initNotShow(Context context, String btnMsg, String msg, Object obj,
			String confirmMethod, String cancelMethod, int param) {
		try {
			this.obj = obj;
			this.confirmMethod = confirmMethod;
			this.cancelMethod = cancelMethod;
			this.param = param;
			// 提交数据确认菜单
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			view = layoutInflater.inflate(R.layout.jereh_pop_load_window_layout,
					null);
			RelativeLayout popWindow = (RelativeLayout) view.findViewById(R.id.popWindow);
			popWindow.getBackground().setAlpha(0);
			
			loadLineLayout = (LinearLayout) view.findViewById(R.id.loadLineLayout);
			
			confirmMsg = (TextView) view
					.findViewById(R.id.confirmMsg);
			confirmMsg.setText(btnMsg);
			loadMsg = (TextView) view.findViewById(R.id.loadMsg);
			loadMsg.setText(msg);
			confirmBtn = (Button) view.findViewById(R.id.confirmBtn);
			confirmBtn.setBackgroundResource(R.drawable.ui_button_red);
			Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);

			confirmBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					JEREHLoadPopWindow.this.execMethod(getConfirmMethod(), JEREHLoadPopWindow.this.param);
				}
			});

			cancelBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					JEREHLoadPopWindow.this.execMethod(getCancelMethod(), JEREHLoadPopWindow.this.param);
				}
			});
			window = new PopupWindow(view, LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);
			window.setAnimationStyle(R.style.JEREHPopWindow);
			window.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} catch (Exception ex) {
			
		}
	}

	/**
	 * Only the confirm button is affected, so cancel stays clickable while loading.
	 */
	public void disable(boolean isDisabled) {
		confirmBtn.setClickable(!isDisabled);
	}

	// 执行相关方法 Integer resultCode
	public void execMethod(String method, Integer param) {
		// Resolves a public one-Integer method by name on obj's class and invokes it with param.
		// An empty name is skipped, and reflection errors are printed and swallowed.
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
	
	/**
	 * loadMsg is assigned only by initNotShow, so update needs that setup path to have run.
	 */
	public void update(String msg){
		loadMsg.setText(msg);
	}

	public void show() {
		// Needs a prior init or initNotShow, since the window and these views are assigned there.
		confirmMsg.setVisibility(View.VISIBLE);
		loadLineLayout.setVisibility(View.GONE);
		window.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	public void load() {
		confirmMsg.setVisibility(View.GONE);
		loadLineLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void dismiss() {
		// Visibility is reset before closing, so a popup dismissed in the middle of loading
		// reopens showing the prompt.
		confirmMsg.setVisibility(View.VISIBLE);
		loadLineLayout.setVisibility(View.GONE);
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

	/**
	 * This cancel() does nothing; closing goes through dismiss(), which also resets the layout.
	 */
	@Override
	public void cancel() {
		
	}

}
