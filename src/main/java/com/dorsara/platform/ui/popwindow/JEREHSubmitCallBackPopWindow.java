/*
 * Shows a centred, full-screen popup that reports the outcome of a data submission held in a
 * DataControlResult, and forwards the user's response to named public methods on a caller-supplied
 * object. createConfirmPanelPop replaces a null result with a failure result carrying a
 * server-error string, then picks the layout from its code. On success it hides cancel and gives
 * confirm a fixed caption; on failure it shows cancel and uses the caller's caption for confirm.
 * Both buttons dismiss first, then pass 1 if the stored result's code equals the success code and
 * 0 otherwise.
 */
package com.dorsara.platform.ui.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.valdafen.libpro.R;

import java.lang.reflect.Method;

public class JEREHSubmitCallBackPopWindow {

	private PopupWindow window;

	private View view;

	private Object obj;

	private String confirmMethod;

	private String cancelMethod;

	private DataControlResult result;

	public void createConfirmPanelPop(Context context,
			DataControlResult controlResult, Object obj, String confirmMethod,
			String cancelMethod, String confirmFailureBtnText) {
		try {
			this.obj = obj;
			this.confirmMethod = confirmMethod;
			this.cancelMethod = cancelMethod;
			// result is a field that the click handlers read at click time. A later call therefore
			// changes the code they pass, while the texts and button visibility set on the first
			// call stay.
			result = controlResult;
			// Example: a null controlResult becomes a CODE_FAILURE result, so cancel is shown,
			// confirm shows confirmFailureBtnText, and either button passes 0.
			if (controlResult == null) {
				result = new DataControlResult(
						PlatformConstans.CodeFactroy.CODE_FAILURE, context
								.getString(R.string.control_server_error));
			}
			if (view == null) {
				LayoutInflater layoutInflater = LayoutInflater.from(context);
				// 提交数据确认菜单
				view = layoutInflater.inflate(R.layout.submit_confirm_pop_menu,
						null);

				TextView textView = (TextView) view
						.findViewById(R.id.confirmMsg);
				textView.setText(result.getResultMessage());
				Button confirmBtn = (Button) view.findViewById(R.id.confirmBtn);
				Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
				// The code comparison ignores case, and any code other than CODE_SUCCESS counts as
				// failure.
				if (result.getResultCode().equalsIgnoreCase(
						PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
					cancelBtn.setVisibility(View.GONE);
				} else {
					cancelBtn.setVisibility(View.VISIBLE);
				}

				// 设置按钮名称
				confirmBtn
						.setText(result.getResultCode().equalsIgnoreCase(
								PlatformConstans.CodeFactroy.CODE_SUCCESS) ? "确认"
								: confirmFailureBtnText);

				confirmBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						JEREHSubmitCallBackPopWindow.this.execMethod(
								getConfirmMethod(),
								result.getResultCode().equalsIgnoreCase(
										PlatformConstans.CodeFactroy.CODE_SUCCESS) ? 1
										: 0);
					}
				});

				cancelBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						JEREHSubmitCallBackPopWindow.this.execMethod(
								getCancelMethod(),
								result.getResultCode().equalsIgnoreCase(
										PlatformConstans.CodeFactroy.CODE_SUCCESS) ? 1
										: 0);
					}
				});
			}
			if (window == null) {
				window = new PopupWindow(view, LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT);
			}

			window.setAnimationStyle(R.style.JEREHPopWindow);
			window.showAtLocation(view, Gravity.CENTER, 0, 0);
		} catch (Exception ex) {
			JEREHDebugTools.Sysout(getClass(), "createConfirmPanelPop",
					6, ex);
		}
	}

	// 执行相关方法 Integer resultCode
	public void execMethod(String method, Integer param) {
		// An empty or unknown name makes getMethod throw NoSuchMethodException, which is printed
		// and swallowed, so no method is called. The target method must take an Integer, not an
		// int.
		try {
			Class<?> clzz = Class.forName("java.lang.Integer");
			Method cMethod = obj.getClass().getMethod(method, clzz);
			cMethod.invoke(obj, param);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isShow() {
		// Before the first call there is no window, so this reports not shown.
		if (this.window == null) {
			return false;
		}
		return this.window.isShowing();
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
