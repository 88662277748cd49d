/*
 * Handles user login. It pre-fills the form from up to five locally stored recent accounts and
 * from remember-password and auto-login flags kept in SharedPreferences. Pressing login runs
 * onSubmitFormDataListener. That calls checkFormData, which copies the account and password into
 * user, then checks the network and starts the base-class submit thread. executeSubmitFormData
 * stores the service response in result, and submitFormDataCallBack reads it. On success that
 * callback sets the application user, rewrites the local account row and the preferences, then
 * navigates; on failure it offers a resubmit. If auto-login is saved, the submit starts from
 * initFormObject during onCreate.
 */
package com.dorsara.system.login.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.db.DBUtils;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPropertiesTools;
import com.dorsara.platform.ui.PopMenuUseraccounts;
import com.dorsara.platform.ui.popwindow.JEREHPopWindow;
import com.dorsara.platform.ui.popwindow.JEREHSubmitCallBackPopWindow;
import com.dorsara.system.buss.datacontrol.CustUserControlService;
import com.dorsara.system.main.activity.SystemMainActivity;
import com.dorsara.system.model.EnMenuListItem;
import com.dorsara.system.model.PhoneCommVipInfo;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;

public class CopyOfLoginActivity extends JEREHBaseFormActivity {
	/*******  配置参数  ***********************************************
	 * mAppid:    申请APP时由平台分配的APPID。
	 */
	public static String mAppid = "222222" ;
	/*********************************************************************/

	private PhoneCommVipInfo user;
	/**
	 * The user object returned by the server on a successful login.
	 */
	private PhoneCommVipInfo loginUser;
	/**
	 * Kept as a field so the posted Runnable can show it later.
	 */
	private JEREHPopWindow popWindow;

	/** 弹出菜单 */
	private PopMenuUseraccounts popMenu;
	/** 弹出菜单项内容 */
	private List<EnMenuListItem> menuList = new ArrayList<EnMenuListItem>();
	/**
	 * Recent accounts from the local database; popup positions index straight into this list.
	 */
	private List<PhoneCommVipInfo> userList;

	/** 弹出菜单项监听事件 */
	AdapterView.OnItemClickListener popmenuItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int location, long id) {
			// The menu is dismissed before the chosen account fills the form.
			popMenu.dismiss();

			popMenuItemClick(location);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before the init methods call findViewById.
		setContentView(R.layout.user_login_form);

		commHiddenKeyboard();

		initFormObject();
		initLayoutData();
	}

	/**
	 *  登录按钮点击事件
	 */
	private void onClickLogin() {
		// Shares the path used by the right toolbar button, with a null tag.
		execRightBtnListener(null);
	}

	@Override
	public void initLayoutData() {
		UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.top_title), true);
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "用户登录");
		UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.returnBtn), true);
		UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.topRightBtn1), false);

		// imm, theForm and onTouchListener come from the base form activity and back its keyboard
		// handling.
		this.imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		theForm = findViewById(R.id.theForm);
		theForm.setOnTouchListener(onTouchListener);

		TextView sub = ((TextView) findViewById(R.id.sub));
		sub.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		sub.setClickable(true);
		sub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clickReg();
			}
		});
		
		TextView forpwd = ((TextView) findViewById(R.id.forpwd));
		forpwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		forpwd.setClickable(true);
		forpwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Uses the static JEREHBaseActivity.mactivity as the source activity instead of
				// this.
				ActivityAnimationUtils.commonTransition(JEREHBaseActivity.mactivity, RetrievePasswordActivity.class, 4);
			}
		});
		
		TextView subBtn = ((TextView) findViewById(R.id.loginBtn));
		subBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onClickLogin();
			}
		});
	}

	/**
	 * 初始化账号选择弹出菜单
	 * @param btn
	 * @param btnNames
	 */
	public void initPopupMenu(View btn, String... btnNames) {
		// Null or empty names build no menu and give the button no listener.
		if ((btnNames != null) && (btnNames.length > 0)) {
			//菜单名数组
			Object[][] menuArr = new Object[btnNames.length][];

			for (int i = 0; i < btnNames.length; i++) {
				// The item id is the index as text, the label is the account name, and the last
				// two slots are null.
				Object[] menuItem = new Object[] {"" + i, btnNames[i], null, null};

				menuArr[i] = menuItem;
			}

			menuList = super.initMenuListView(menuArr);

			//创建弹出菜单
			popMenu = new PopMenuUseraccounts(this, menuList);

			//弹出菜单设置监听事件
			popMenu.setOnItemClickListener(popmenuItemClickListener);

			//为按钮添加监听事件
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popMenu.showAsDropDown(v);
				}
			});
		}
	}

	/**
	 * 弹出菜单项被点击后实现的内容
	 * @param tag
	 */
	protected void popMenuItemClick(Integer tag) {
		//存储在SharedPref中的记录，上次的登陆人信息
		JEREHPropertiesTools propsHelper = new JEREHPropertiesTools(this, "vipInfo", Context.MODE_APPEND);
		SharedPreferences sharedPrefs = propsHelper.getSharePreferences();
		boolean isRem = false;
		if(sharedPrefs != null) {
			// When the preferences are null, isRem stays false and the password is cleared.
			isRem = sharedPrefs.getBoolean("AUTH_ISREM", false);
		}

		// tag works as a userList index because the menu was built from the same list in the same
		// order.
		UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.vipAccount), 1, userList.get(tag).getVipAccount());
		if(isRem)
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.password), 1, userList.get(tag).getPassword());
		else
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.password), 1, "");
	}

	/**
	 * 初始化表单对象，登录中的输入框对象为手机用户表中信息
	 */
	@Override
	public void initFormObject() {
		//存储在SharedPref中的记录，上次的登陆人信息
		JEREHPropertiesTools propsHelper = new JEREHPropertiesTools(this, "vipInfo", Context.MODE_APPEND);
		SharedPreferences sharedPrefs = propsHelper.getSharePreferences();
		boolean isRem = false;
		boolean isAuto = false;
		if(sharedPrefs != null) {
			isRem = sharedPrefs.getBoolean("AUTH_ISREM", false);
			isAuto = sharedPrefs.getBoolean("AUTH_ISAUTO", false);
		}

		//取得最近登录过的用户
		userList = (List<PhoneCommVipInfo>)JEREHDBService.list(getApplicationContext(), PhoneCommVipInfo.class, "SELECT * FROM Phone_Comm_Vip_Info order by last_login_time desc limit 5");
		if(userList != null && !userList.isEmpty()) {
			String[] userAccounts = new String[userList.size()];
			for(int i = 0; i < userList.size(); i++) {
				PhoneCommVipInfo u = userList.get(i);
				//按最近登录时间倒序，最多五个显示在登陆名选择框里
				if(i < 5)
					userAccounts[i] = u.getVipAccount();
			}
			
			this.initPopupMenu(findViewById(R.id.iv_more), userAccounts);
			
			// The most recently logged-in account is pre-filled.
			user = userList.get(0);

			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.vipAccount), 1, user.getVipAccount());


			CheckBox isRemCheckBox = (CheckBox)findViewById(R.id.isRember);
			isRemCheckBox.setChecked(isRem);
			// The stored password is pre-filled if either remember-password or auto-login was
			// saved.
			if(isRem || isAuto)
				UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.password), 1, user.getPassword());
			else
				UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.password), 1, "");


			CheckBox isAutoCheckBox = (CheckBox)findViewById(R.id.isAuto);
			isAutoCheckBox.setChecked(isAuto);
			// Auto-login submits here, before initLayoutData has wired the buttons.
			if(isAuto)
				this.execRightBtnListener(null);
		} else {
			// With no stored accounts, an empty user still lets checkFormData set its fields.
			user = new PhoneCommVipInfo();
		}
	}

	@Override
	public void executeSubmitFormData() {
		CustUserControlService userControlService = new CustUserControlService(this);
		// Uses the values checkFormData copied into user; result is the base-class field read by
		// the callback.
		result = userControlService.userLogin(user.getVipAccount(), user.getPassword());
	}

	@Override
	public void submitFormDataCallBack() {
		// Success requires a non-null code equal to CODE_SUCCESS, ignoring case.
		if(result != null &&
				result.getResultCode() != null &&
				result.getResultCode().equalsIgnoreCase(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
			//结果返回成功

			//取得对象
			loginUser = (PhoneCommVipInfo) result.getResultObject();
			if(loginUser != null) {
				//保存密码字段设值
				loginUser.setPassword(user.getPassword());

				//设置Application的loginVip为登陆用户对象
				CustomApplication.getInstance().setVip(loginUser);

				//删除
				JEREHDBService.delete(getApplicationContext(), "delete from Phone_Comm_Vip_Info where vip_id=" + loginUser.getVipId());

				//保存登录信息，未勾选记住密码或自动登录时不保存密码
				boolean keepPwd = ((CheckBox)findViewById(R.id.isRember)).isChecked() || ((CheckBox)findViewById(R.id.isAuto)).isChecked();
				// The password is blanked only for the database save and then restored. The
				// restore matters because the application already holds this same object.
				if(!keepPwd)
					loginUser.setPassword("");
				JEREHDBService.saveOrUpdate(this, loginUser);
				loginUser.setPassword(user.getPassword());

				//存储在SharedPref中的记录，上次的登陆人信息
				JEREHPropertiesTools propsHelper = new JEREHPropertiesTools(this, "vipInfo", Context.MODE_APPEND);
				SharedPreferences sharedPrefs = propsHelper.getSharePreferences();
				SharedPreferences.Editor editor = sharedPrefs.edit();
				editor.putString("VIPNO", loginUser.getVipAccount());
				editor.putString("VIPNAME", loginUser.getName());
				editor.putBoolean("AUTH_ISREM", ((CheckBox)findViewById(R.id.isRember)).isChecked());
				editor.putBoolean("AUTH_ISAUTO", ((CheckBox)findViewById(R.id.isAuto)).isChecked()); 
				// commit writes the preferences synchronously before navigating.
				editor.commit();

				//登录后跳转
				ActivityAnimationUtils.commonTransition(this, PlatformConstans.CommParams.loginToClass, 4);
			}
		} else {
			//不成功，错误消息
			if(result != null &&
					result.getResultCode() != null) {
				// Keeps the server message but forces the failure code; a null result or code
				// falls back to the generic string resource.
				result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, result.getResultMessage());
			} else {
				result = new DataControlResult(PlatformConstans.CodeFactroy.CODE_FAILURE, getString(R.string.login_error_msg));
			}

			//显示提示信息框询问用户，是否重新提交
			JEREHSubmitCallBackPopWindow scpPop = new JEREHSubmitCallBackPopWindow();
			// The two method names are handed to the popup as strings for its confirm and cancel
			// buttons, so they must match methods reachable on this activity.
			scpPop.createConfirmPanelPop(this, result, CopyOfLoginActivity.this, "callBackConfirm", "callBackCancel", getString(R.string.login_resubmitHintMsg));
		}
	}

	@Override
	public boolean checkFormData() {
		String vipAccount = UIControlUtils.UITextControlsUtils.getUIText(findViewById(R.id.vipAccount), 1);
		boolean allowCheak = true;
		// errorMsg is reset on each attempt because setFieldValueAppned appends to it.
		user.setErrorMsg("");

		// The password is checked only when an account is present, so one message shows per
		// attempt.
		if(JEREHCommonStrTools.getFormatStr(vipAccount).equals("")) {
			//登录用户名不能为空
			DBUtils.setFieldValueAppned(user, "errorMsg", getString(R.string.login_username_enptyMsg));
			commonToastDefined(user.getErrorMsg(), 18f);
			allowCheak = false;

			((EditText)findViewById(R.id.vipAccount)).setBackgroundResource(R.drawable.bg_loginTextNone);
			UIControlUtils.UIStyleControlUtils.setUIFocusabled(findViewById(R.id.vipAccount), true);
			((EditText)findViewById(R.id.vipAccount)).requestFocus();
			((EditText)findViewById(R.id.vipAccount)).addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		} else {
			((EditText)findViewById(R.id.vipAccount)).setBackgroundDrawable(null);
			String password = UIControlUtils.UITextControlsUtils.getUIText(findViewById(R.id.password), 1);

			if(JEREHCommonStrTools.getFormatStr(password).equals("")) {
				// 请输入密码
				DBUtils.setFieldValueAppned(user, "errorMsg", getString(R.string.login_password_enptyMsg));
				commonToastDefined(user.getErrorMsg(), 14f);
				allowCheak = false;

				((EditText)findViewById(R.id.password)).setBackgroundResource(R.drawable.bg_loginTextNone);
				UIControlUtils.UIStyleControlUtils.setUIFocusabled(findViewById(R.id.password), true);
				((EditText)findViewById(R.id.password)).requestFocus();
				((EditText)findViewById(R.id.password)).addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						if(!UIControlUtils.UITextControlsUtils.getUIText(findViewById(R.id.password), 1).equalsIgnoreCase(""))
							((EditText)findViewById(R.id.password)).setBackgroundDrawable(null);
					}
				});
			} else {
				((EditText)findViewById(R.id.password)).setBackgroundDrawable(null);

				//为了方法执行中用
				user.setVipAccount(vipAccount);
				user.setPassword(password);
			}
		}

		return allowCheak;
	}

	public void execRightBtnListener(Integer tg) {
		onSubmitFormDataListener(tg);
	}

	protected void clickReg() {
		ActivityAnimationUtils.commonTransition(this, CustUserSubmitActivity.class, 4);
	}

	/* (non-Javadoc)
	 * @see com.dorsara.platform.activity.JEREHBaseFormActivity#execQuitSystem(java.lang.Integer)
	 */
	@Override
	public void execQuitSystem(Integer tg) {
		super.execQuitSystem(tg);
	}

	@Override
	public void onBackPressed() {
		// Back opens the main activity instead of just closing the login screen.
		jumpToActivity();
	}

	@Override
	public void jumpToActivity() {
		ActivityAnimationUtils.commonTransition(this, SystemMainActivity.class, 4);
	}

	@Override
	public void submitThreadStart(Integer tag) {
		super.submitThreadStart(tag);
	}

	@Override
	public void onSubmitFormDataListener(Integer tag) {
		try {
			if(checkFormData()) {
				// With no network, a popup offers network settings or offline login, by method
				// name.
				if(SystemInfoUtils.checkNetWork(this)) {
					submitThreadStart(null);
				} else {
					popWindow = new JEREHPopWindow();
					popWindow.init(this, getString(R.string.tip_no_net), CopyOfLoginActivity.this, "startGotoNetSettingActivity", "loginOffline", getString(R.string.tip_setting_net), getString(R.string.general_offline));
					//通过Handler投递显示弹窗
					Handler handler = new Handler(); 
					Runnable callBack = new Runnable() {
						@Override
						public void run() {
							try {
								popWindow.show();
							} catch(Exception ex) {
								ex.getStackTrace();
							}
						}
					}; 
					// The popup is posted to the handler, so it shows on a later pass of the main
					// thread queue.
					handler.post(callBack); 
				}
			}
		} catch(Exception ex) {
			// Any exception during validation or submit is caught here, and the login is not
			// started.
			ex.getStackTrace();
		}
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {
	}

	public void startGotoNetSettingActivity(Integer tg) {
		// Opens the system wireless settings screen.
		startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the options menu has no items.
		return true;
	}
}
