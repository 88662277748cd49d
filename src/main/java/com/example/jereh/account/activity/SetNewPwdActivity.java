/*
 * Screen where a logged-in account changes its password by typing the old password, a new one and
 * a confirmation, then pressing submit. onCreate reads the session account from LoginCache and
 * binds the views. A submit click runs checkForm, which stops at the first failing rule with a
 * toast. Only when every rule passes does it call setNewPwd, which calls the service on a worker
 * thread and reports the outcome back on the UI thread.
 */
package com.example.jereh.account.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.jereh.Cache.LoginCache;
import com.example.jereh.gzltandroid.BaseActivity;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneEsNetworkAcct;
import com.example.jereh.service.UserControlService;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.JEREHImageButton;

public class SetNewPwdActivity extends BaseActivity {

	@InjectView(R.id.old_pwd_text)
	EditText old_pwd_text;

	@InjectView(R.id.new_pwd_text)
	EditText new_pwd_text;

	@InjectView(R.id.confirm_new_text)
	EditText confirm_new_text;

	@InjectView(R.id.submit_button)
	Button submit_button;

	private Context context;
	/**
	 * Session account read in onCreate; setNewPwd sends its id, so it needs to be non-null by the
	 * time submit is pressed.
	 */
	private PhoneEsNetworkAcct acct;

	private String account;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_pwd_layout);
		// 设置标题
		UIControlUtils.UITextControlsUtils.setUIText(this.findViewById(R.id.top_title), 2,
				"修改密码");
		// Kept as a field so the worker thread in setNewPwd can pass it to the service call.
		context = getApplicationContext();
		acct = LoginCache.getAcctSession();
		// Binds the @InjectView fields and the @OnClick method. It must come after setContentView,
		// because the views are found in that layout, and before submit_button is used on the next
		// line.
		ButterKnife.inject(this);
		submit_button.setEnabled(true);
		
		JEREHImageButton returnBtn = (JEREHImageButton) findViewById(R.id.returnBtn);
		returnBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SetNewPwdActivity.this.finish();
			}
		});
	}

	@OnClick({ R.id.submit_button })
	void buttonOnClick(View view) {
		switch (view.getId()) {
		case R.id.submit_button:
			if (checkForm())
				setNewPwd();
			break;
		default:
			break;
		}
	}
	/**
	 * 校验表单完整性
	 */
	private boolean checkForm() {
		// Each failing check shows its own prompt and returns false at once, so only the first
		// problem is reported. For example, a 5-character new password with an empty confirmation
		// reports the length rule, not the missing confirmation.
		boolean rtnBln = false;
		if (TextUtils.isEmpty(old_pwd_text.getText())) {
			setToast("请输入旧密码");
			return rtnBln;
		}
		if (TextUtils.isEmpty(new_pwd_text.getText())) {
			setToast("请设置新密码");
			return rtnBln;
		}
		// Length counts UTF-16 chars of the typed text: 6 and 16 pass, while 5 and 17 fail.
		if (new_pwd_text.getText().toString().length() < 6
				|| new_pwd_text.getText().toString().length() > 16) {
			setToast("密码应设置为6-16个字符，不能包含空格");
			return rtnBln;
		}
		if (TextUtils.isEmpty(confirm_new_text.getText())) {
			setToast("请输入确认密码");
			return rtnBln;
		}

		// Exact, case-sensitive string comparison; "abc123" and "ABC123" do not match.
		if (!new_pwd_text.getText().toString()
				.equals(confirm_new_text.getText().toString())) {
			setToast("确认密码需与新密码保持一致");
			return rtnBln;
		}

		
		if (TextUtils.isEmpty(new_pwd_text.getText())) {
			setToast("请设置新密码");
			return rtnBln;
		}
		if (new_pwd_text.getText().toString().length() < 6
				|| new_pwd_text.getText().toString().length() > 16) {
			setToast("密码应设置为6-16个字符，不能包含空格");
			return rtnBln;
		}

		if (TextUtils.isEmpty(confirm_new_text.getText())) {
			setToast("请输入确认密码");
			return rtnBln;
		}

		if (!new_pwd_text.getText().toString()
				.equals(confirm_new_text.getText().toString())) {
			setToast("确认密码需与新密码保持一致");
			return rtnBln;
		}
		// Reached only after every check above has passed.
		rtnBln = true;
		return rtnBln;
	}

	void setNewPwd() {
		// The service call runs on a new thread so the UI thread is not blocked while it waits.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Sends the old and new passwords with the session account id. The confirmation is
				// not sent, since checkForm already required it to equal the new password.
				final DataControlResult result = UserControlService
						.forgetPwdSet(context, old_pwd_text.getText()
								.toString(), new_pwd_text.getText()
								.toString(),acct.getAcctId());
				// Toasts and finish touch the UI, so the result is handled back on the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Success depends only on the result code matching CODE_SUCCESS. Any other
						// code shows the result's message and leaves the screen open, so the user
						// can try again.
						if (result.getResultCode().equals(
								PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
							setToast("修改成功");
							finish();
						} else {
							setToast(result.getResultMessage());
						}
					}
				});
			}
		}).start();
	}
}
