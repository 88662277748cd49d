/*
 * Drives a login screen: on creation it starts or refreshes the application's shared location
 * client, wires the link and button clicks, and refills the account and password fields from saved
 * preferences or from a "fromLSD" intent extra. Pressing the login button encrypts both fields
 * with an RSA public key read from assets, sends them through UserControlService on a background
 * thread, and handles the result back on the UI thread. A successful login marks the session,
 * saves the form to the "gzlt_userinfo" preferences and moves to the tab screen; other outcomes
 * show a message. The back key needs two presses within two seconds, tracked by a static flag.
 */
package com.example.jereh.account.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.example.jereh.Cache.LoginCache;
import com.example.jereh.comm.Base64Utils;
import com.example.jereh.comm.RSAUtils;
import com.example.jereh.gzltandroid.BaseActivity;
import com.example.jereh.gzltandroid.TabMainActivity;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneEsNetwork;
import com.example.jereh.model.PhoneEsNetworkAcct;
import com.example.jereh.model.UserEntity;
import com.example.jereh.service.UserControlService;
import com.example.jereh.tool.MyProgressDialog;
import com.example.jereh.tool.SpTools;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.asyncImage.AsyncImageTask;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.db.DBUtils;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.CircularImage;
import com.dorsara.platform.ui.JEREHEditText;
import com.dorsara.platform.ui.popwindow.JEREHPopWindow;

import java.io.InputStream;
import java.security.PublicKey;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private Dialog toast;
	private Context ctx;
	private List<UserEntity> userList;
	private UserEntity user;
	private UserEntity loginUser;
	private PhoneEsNetworkAcct acct;
	private PhoneEsNetwork network;
	/**
	 * Static, so it is shared by every instance; it is set by the first back press and cleared by
	 * the timer task scheduled in toQuitSystem.
	 */
	protected static Boolean isQuit = false;
	private JEREHPopWindow popWindow;
	private CheckBox isRember;
	private JEREHEditText accountText;
	private JEREHEditText passwordText;
	/**
	 * A second inflation of the login layout, separate from the content view set in onCreate;
	 * imageCallback searches this copy by tag.
	 */
	private View view;
	LocationClient mLocationClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_login_form);
		this.ctx = getApplicationContext();
		view = LayoutInflater.from(LoginActivity.this).inflate(
				R.layout.user_login_form, null);
		this.initLocation();
		// Must run before initFormObject, which calls isRember.setChecked and so needs the field
		// assigned here.
		this.initLayoutData();
		initFormObject();

	}

	private void initLocation() {
		mLocationClient = ((CustomApplication) getApplication()).mLocationClient;
		// Starts the shared client on first use; if it is already running, it only asks for a
		// fresh location.
		if (!mLocationClient.isStarted()) {
			mLocationClient.start();
		} else {
			mLocationClient.requestLocation();
		}
	}

	public void initLayoutData() {
		accountText = (JEREHEditText) findViewById(R.id.account_text);
		passwordText = (JEREHEditText) findViewById(R.id.password_text);
		this.isRember = (CheckBox) findViewById(R.id.isRember);

		TextView sub = (TextView) findViewById(R.id.sub);
		sub.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		sub.setClickable(true);
		sub.setOnClickListener(this);

		findViewById(com.valdafen.libpro.R.id.back).setOnClickListener(this);

		TextView forpwd = (TextView) findViewById(R.id.forpwd);
		forpwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		forpwd.setClickable(true);
		forpwd.setOnClickListener(this);

		findViewById(R.id.btnLogin).setOnClickListener(this);
		// icon and password are assigned before textChanged runs, because textChanged draws into
		// icon.
		icon = (CircularImage) findViewById(R.id.icon);
		password = ((JEREHEditText) findViewById(R.id.password_text));
		textChanged();
		((EditText) this.findViewById(R.id.account_text))
				.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						// Any edit to the account reselects the avatar for the new account text
						// and clears the password field, so a password typed for one account is
						// dropped once the account changes.
						textChanged();
						password.setText("");

					}
				});
	}

	private void textChanged() {
		String vipAccount = UIControlUtils.UITextControlsUtils.getUIText(
				findViewById(R.id.account_text), 1);
		System.out.println(SpTools.getBoolean(getApplicationContext(),
				vipAccount, false));
		// A true flag stored under the account name itself means that account has a saved avatar,
		// loaded from a .jpg named after the account under external storage; otherwise the default
		// head image is shown.
		if (SpTools.getBoolean(getApplicationContext(), vipAccount, false)) {

			icon.setImageBitmap(BitmapFactory.decodeFile(Environment
					.getExternalStorageDirectory().getAbsolutePath()
					+ Environment.getExternalStorageDirectory().getPath()
					+ vipAccount + ".jpg"));
		} else {
			icon.setImageResource(R.drawable.head_img);
		}

	}

	void login() {
		MyProgressDialog.show(LoginActivity.this, "正在登录......");
		// Encryption and the service call run off the UI thread; every view update is posted back
		// through runOnUiThread below.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String source = passwordText.getText().toString().trim();

				String afterencrypt = "";
				String accountname = accountText.getText().toString().trim();
				String accountjiami = "";
				// Password and account are each RSA-encrypted with the same public key from the
				// assets file, then Base64-encoded.
				try {
					InputStream inPublic = getResources().getAssets().open(
							"rsa_public_key.pem");// 读取公钥文件
					PublicKey publicKey = RSAUtils.loadPublicKey(inPublic); // 获得公钥

					byte[] encryptByte = RSAUtils.encryptData(
							source.getBytes(), publicKey); // 用公钥加密

					afterencrypt = Base64Utils.encode(encryptByte);

					byte[] encryptByteshow = RSAUtils.encryptData(
							accountname.getBytes(), publicKey); // 用公钥加密

					accountjiami = Base64Utils.encode(encryptByteshow);

				} catch (Exception e) {
					e.printStackTrace();
				}

				final DataControlResult result = UserControlService.login(
						LoginActivity.this, accountjiami, afterencrypt);

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						MyProgressDialog.dismiss();
						if (result.getResultCode().equals(
								PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
							// The account session is read from LoginCache only after a success
							// code; its network status decides whether the login is accepted.
							acct = LoginCache.getAcctSession();
							// status 1000283 marks a cancelled account
							if (acct.getNetworkStatusId() == 1000283) {
								attachRepetition("账号已注销，请联系管理员");
							} else {
								LoginCache.setIsLogin(true);
								// Saves the plain text from the fields, not the encrypted values,
								// so initFormObject can refill the form next time.
								setLoginInfo(accountText.getText().toString(),
										passwordText.getText().toString(),
										isRember.isChecked());
								ActivityAnimationUtils.commonTransition(
										LoginActivity.this,
										TabMainActivity.class, 4);
								// Closing this screen after the transition takes the login form
								// off the back stack.
								finish();
							}
						} else {
							setToast(result.getResultMessage());
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Shows a modal message with a failure icon; the dialog is kept in toast so either the button
	 * or a tap on the root layout can dismiss it, and each call replaces the field with a new
	 * dialog.
	 */
	public void attachRepetition(String tire) {
		View view = getLayoutInflater().inflate(R.layout.one_msg_toast, null);
		TextView msg = (TextView) view.findViewById(R.id.msg);
		ImageView icon = (ImageView) view.findViewById(R.id.icon);
		icon.setImageResource(R.drawable.reg_false);
		msg.setText(tire);
		view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				toast.dismiss();
			}
		});
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_root);
		// Drawable alpha runs from 0 to 255, so 50 leaves the background about 20% opaque.
		ll.getBackground().setAlpha(50);
		toast = new Dialog(this, R.style.DialogStyleNoTitle);
		toast.setContentView(view);
		toast.show();
		ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(LoginActivity.this.toast != null && LoginActivity.this.toast.isShowing()){
					LoginActivity.this.toast.dismiss();
				}
				
			}
		});
	}

	/**
	 * Always stores the account; the password is stored only when remember is checked, otherwise
	 * an empty string replaces any earlier one.
	 */
	private void setLoginInfo(String account, String pwd, boolean checked) {
		SharedPreferences settings = getSharedPreferences(
				"gzlt_userinfo",
				android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("LOGIN_ACCOUNT", account);
		editor.putString("LOGIN_PASSWORD", checked ? pwd : "");
		editor.putBoolean("LOGIN_IS_REMEMBER", checked);
		editor.commit();
	}

	/**
	 * Attaches the url to this activity's own intent as the "url" extra, then closes the screen.
	 */
	public void loginCallback(String url) {
		Intent intent = getIntent();
		Bundle data = new Bundle();
		data.putString("url", url);
		intent.putExtras(data);
		finish();
	}

	/**
	 * Reads the three values written by setLoginInfo; the fields are restored only when remember
	 * was on, else both are cleared.
	 */
	public void initFormObject() {
		String account = ctx.getSharedPreferences(
				"gzlt_userinfo",
				Context.MODE_PRIVATE).getString(
				"LOGIN_ACCOUNT", "");
		String pwd = ctx.getSharedPreferences(
				"gzlt_userinfo",
				Context.MODE_PRIVATE).getString(
				"LOGIN_PASSWORD", "");
		boolean isRem = ctx.getSharedPreferences(
				"gzlt_userinfo",
				Context.MODE_PRIVATE).getBoolean(
				"LOGIN_IS_REMEMBER", false);
		if (isRem) {
			UIControlUtils.UITextControlsUtils.setUIText(
					findViewById(R.id.account_text), 1,
					account);
			UIControlUtils.UITextControlsUtils.setUIText(
					findViewById(R.id.password_text), 1, pwd);
			this.isRember.setChecked(isRem);
		} else {
			UIControlUtils.UITextControlsUtils.setUIText(
					findViewById(R.id.account_text), 1, null);
			UIControlUtils.UITextControlsUtils.setUIText(
					findViewById(R.id.password_text), 1, null);
			this.isRember.setChecked(isRem);
		}

		// "fromLSD" extra carries "account:password"
		String str = this.getIntent().getStringExtra("fromLSD");
		// The extra takes precedence over the saved values. "a:b" splits into two parts and fills
		// both fields; a value with no colon gives one part and is ignored; for "user:pa:ss" only
		// "user" and "pa" are used.
		if (str != null && !str.equals("")) {
			String strs[] = str.split(":");
			if (strs.length > 1) {
				UIControlUtils.UITextControlsUtils.setUIText(
						findViewById(R.id.account_text), 1,
						strs[0]);
				UIControlUtils.UITextControlsUtils.setUIText(
						findViewById(R.id.password_text), 1,
						strs[1]);
			}
		}
	}

	/**
	 * Returns false at the first empty field, account checked before password; the empty field
	 * gets an error text appended to user's errorMsg, a highlighted background, focus and a new
	 * text watcher.
	 */
	public boolean checkFormData() {
		boolean result = true;
		String vipAccount = UIControlUtils.UITextControlsUtils.getUIText(
				findViewById(R.id.account_text), 1);
		if (JEREHCommonStrTools.getFormatStr(vipAccount).equals("")) {
			DBUtils.setFieldValueAppned(user, "errorMsg",
					getString(R.string.login_username_enptyMsg));
			((EditText) findViewById(R.id.account_text))
					.setBackgroundResource(R.drawable.bg_loginTextNone);
			UIControlUtils.UIStyleControlUtils.setUIFocusabled(
					findViewById(R.id.account_text), true);
			((EditText) findViewById(R.id.account_text)).requestFocus();
			((EditText) findViewById(R.id.account_text))
					.addTextChangedListener(new TextWatcher() {
						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {
						}

						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {
						}

						@Override
						public void afterTextChanged(Editable s) {
							String accountText = UIControlUtils.UITextControlsUtils
									.getUIText(
											findViewById(R.id.account_text), 1);
							if (!accountText.equalsIgnoreCase("")) {

							}
						}
					});
			result = false;
		} else {
			((EditText) findViewById(R.id.account_text))
					.setBackgroundDrawable(null);
			// The password is checked only when the account is non-empty, so at most one field is
			// flagged per call.
			String password = UIControlUtils.UITextControlsUtils.getUIText(
					findViewById(R.id.password_text), 1);
			if (JEREHCommonStrTools.getFormatStr(password).equals("")) {
				DBUtils.setFieldValueAppned(user, "errorMsg",
						getString(R.string.login_password_enptyMsg));
				((EditText) findViewById(R.id.password_text))
						.setBackgroundResource(R.drawable.bg_loginTextNone);
				UIControlUtils.UIStyleControlUtils.setUIFocusabled(
						findViewById(R.id.password_text), true);
				((EditText) findViewById(R.id.password_text)).requestFocus();
				((EditText) findViewById(R.id.password_text))
						.addTextChangedListener(new TextWatcher() {
							@Override
							public void onTextChanged(CharSequence s,
									int start, int before, int count) {
							}

							@Override
							public void beforeTextChanged(CharSequence s,
									int start, int count, int after) {
							}

							@Override
							public void afterTextChanged(Editable s) {
								String passwordText = UIControlUtils.UITextControlsUtils
										.getUIText(
												findViewById(R.id.password_text), 1);
								// Restores the normal background as soon as the password field
								// holds any text.
								if (!passwordText.equalsIgnoreCase("")) {
									((EditText) findViewById(R.id.password_text))
											.setBackgroundDrawable(null);
								}
							}
						});
				result = false;
			} else {
				((EditText) findViewById(R.id.password_text))
						.setBackgroundDrawable(null);
			}
		}
		return result;
	}

	protected void clickReg() {
		ActivityAnimationUtils.commonTransition(this, RegisterActivity.class, 4);
	}

	public void jumpToActivity() {
		finish();
	}

	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	@Override
	public void onClick(View view) {
		// The back control closes the screen, the login button starts login(), and the two
		// underlined links open password recovery and registration.
		switch (view.getId()) {
		case com.valdafen.libpro.R.id.back:
			jumpToActivity();
			break;
		case R.id.btnLogin:
			login();
			break;
		case R.id.forpwd:
			ActivityAnimationUtils.commonTransition(this,
					GetPwdBackActivity.class, 4);
			break;
		case R.id.sub:
			clickReg();
			break;
		}
	}

	AsyncImageTask.ImageCallback imageCallback = new AsyncImageTask.ImageCallback() {
		@Override
		public void imageLoaded(Drawable image, int position) {
			// The target ImageView is found by its position tag inside the separately inflated
			// view; a null image or no match leaves everything unchanged.
			if (image != null) {
				ImageView imageView = (ImageView) view.findViewWithTag(position);
				if (imageView != null) {
					imageView.setImageDrawable(image);
				}
			}
		}
	};
	/**
	 * Runs the scheduled reset tasks for the double-press exit on its own thread.
	 */
	Timer timer = new Timer();

	@Override
	public void onBackPressed() {
		toQuitSystem(0);
	}

	/**
	 * The first press sets isQuit, shows a hint and schedules its reset after 2000 ms; a second
	 * press inside that window finishes the screen and marks the session as logged out.
	 */
	public void toQuitSystem(Integer tg) {
		if (!isQuit) {
			isQuit = true;
			setToast("再按一次返回键退出程序");
			// reset the double-press window after two seconds
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					isQuit = false;

				}
			};
			timer.schedule(task, 2000);
		} else {
			this.finish();
			LoginCache.setIsLogin(false);
		}

	}

	CircularImage icon;
	JEREHEditText password;
}
