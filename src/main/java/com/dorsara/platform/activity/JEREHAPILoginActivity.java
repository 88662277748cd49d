package com.dorsara.platform.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.system.buss.datacontrol.CustUserControlService;
import com.dorsara.system.model.PhoneCommVipInfo;
import com.valdafen.libpro.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Member login screen base. onCreate builds the login panel `view` (login_api_view: account,
 * password, login button) for the subclass to place; the button logs in through
 * CustUserControlService.userLogin and hands the outcome to toDoComplete. On success the member
 * is kept as the application's vip and in Phone_Comm_Vip_Info, and the screen goes on to
 * CommParams.loginToClass.
 */
public abstract class JEREHAPILoginActivity extends JEREHBaseActivity {

	/** Login panel */
	protected View view;

	private DataControlResult result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The panel is inflated but never set as content here; the subclass places it.
		view = LayoutInflater.from(this).inflate(R.layout.login_api_view, null);
		view.findViewById(R.id.loginBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				apiLogin();
			}
		});
	}

	/**
	 * Called on the UI thread when the login returns: resultCode, resultMessage and, on success,
	 * vipId, vipAccount and name.
	 */
	public abstract void toDoComplete(JSONObject values);

	private void apiLogin() {
		final String account = UIControlUtils.UITextControlsUtils.getUIText(view.findViewById(R.id.vipAccount), 1);
		final String password = UIControlUtils.UITextControlsUtils.getUIText(view.findViewById(R.id.password), 1);
		// Empty fields stop before any network call. The account is checked first, so only one
		// toast shows.
		if (account.equals("")) {
			commonToastDefined(getString(R.string.login_username_enptyMsg), 18f);
			return;
		}
		if (password.equals("")) {
			commonToastDefined(getString(R.string.login_password_enptyMsg), 18f);
			return;
		}
		showSearchLoad(getString(R.string.login_dataLoading));
		// Created on the UI thread so that callBack, posted from the worker, runs there.
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				dismissDialog();
				// The typed password is passed on so it can be stored with the logged-in member.
				loginCallBack(password);
			}
		};
		new Thread() {
			@Override
			public void run() {
				// result is written on the worker and read only by callBack after the post.
				result = new CustUserControlService(JEREHAPILoginActivity.this).userLogin(account, password);
				handler.post(callBack);
			}
		}.start();
	}

	private void loginCallBack(String password) {
		// Success needs the success code (case-insensitive) and a non-null member. Anything else
		// takes the failure branch and toasts the server message.
		boolean success = PlatformConstans.CodeFactroy.CODE_SUCCESS.equalsIgnoreCase(result.getResultCode());
		PhoneCommVipInfo loginUser = (PhoneCommVipInfo) result.getResultObject();
		JSONObject values = new JSONObject();
		try {
			values.put("resultCode", result.getResultCode());
			values.put("resultMessage", result.getResultMessage());
			if (success && loginUser != null) {
				values.put("vipId", loginUser.getVipId());
				values.put("vipAccount", loginUser.getVipAccount());
				values.put("name", loginUser.getName());
			}
		} catch (JSONException e) {
		}
		if (success && loginUser != null) {
			loginUser.setPassword(password);
			CustomApplication.getInstance().setVip(loginUser);
			// Rows of this vipId are deleted before saving, so one row per member remains.
			JEREHDBService.delete(getApplicationContext(), PhoneCommVipInfo.class, "vipId", loginUser.getVipId());
			JEREHDBService.saveOrUpdate(this, loginUser);
			toDoComplete(values);
			// With no loginToClass set, the login screen stays open.
			if (PlatformConstans.CommParams.loginToClass != null) {
				ActivityAnimationUtils.commonTransition(this, PlatformConstans.CommParams.loginToClass, 4);
			}
		} else {
			commonToast(result.getResultMessage());
			toDoComplete(values);
		}
	}
}
