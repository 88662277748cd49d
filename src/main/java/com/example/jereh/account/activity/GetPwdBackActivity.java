/*
 * Drives the forgotten-password screen: the user enters a phone number, requests a verification
 * code, then submits the code for confirmation. Each network call runs on a new Thread, and its
 * result is handled through runOnUiThread. The fields account and code carry state from the send
 * step to the confirm step. The typed code is compared with the stored code before confirmCode is
 * called, and a successful confirmation closes the activity.
 */
package com.example.jereh.account.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.jereh.gzltandroid.BaseActivity;
import com.example.jereh.gzltedong.R;
import com.example.jereh.service.UserControlService;
import com.example.jereh.tool.TimeCount;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;

public class GetPwdBackActivity extends BaseActivity implements View.OnClickListener{
    Button codeButton;
    EditText userPhoneText;
    EditText confirmCodeText;
    /**
     * Bound by ButterKnife.inject in onCreate through the generated injector; onCreate then also
     * sets this activity as its click listener.
     */
    @InjectView(R.id.register_button)
    Button registerButton;
    /**
     * Set from the result of a successful SendVerifyCode call and null until then, so register
     * answers every input with the wrong-code toast until a code has been sent.
     */
    private String code;
    /**
     * Captured when a code is requested; confirmCode uses this value rather than the current text,
     * so editing the number after sending still confirms the earlier one.
     */
    private String account;
    private Context context;
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_pwd_back_code_layout);
        ButterKnife.inject(this);
        UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "忘记密码");
        findViewById(R.id.returnBtn).setOnClickListener(this);
        context = getApplicationContext();
        codeButton = (Button) findViewById(R.id.confirm_code_btn);
        findViewById(R.id.confirm_code_btn).setOnClickListener(this);
        userPhoneText = (EditText) findViewById(R.id.user_phone_text);
        confirmCodeText = (EditText) findViewById(R.id.confirm_code_text);
        // 120000 ms in total with 1000 ms ticks, tied to codeButton; it is started only after a
        // code is sent successfully.
        time = new TimeCount(120000, 1000, codeButton);
        findViewById(R.id.register_button).setOnClickListener(this);
    }

    /**
     * Same steps as onClick, except that it disables registerButton before register and handles
     * backBtn with onBackPressed instead of returnBtn.
     */
    void buttonOnClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_code_btn:
                account = userPhoneText.getText().toString();
                if (account == null || account.equals("")) {
                    Toast.makeText(context, "请输入您的手机号", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The pattern is 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more. For
                // example, 13812345678 fits, while 12812345678 fails on its second digit.
                if (!checkResult(account, "[1][34578]\\d{9}")) {
                    Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    break;
                }
                // SendVerifyCode is called with the argument 2 on a new thread. Its result is
                // handled on the UI thread because the countdown, the toasts and the widgets must
                // be touched there.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final DataControlResult result = UserControlService
                                .SendVerifyCode(GetPwdBackActivity.this, account, 2);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result.getResultCode().equals(
                                        PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
                                    time.start();
                                    code = (String) result.getResultObject();
                                } else {
                                    setToast(result.getResultMessage());
                                }
                            }
                        });
                    }
                }).start();
                break;
            case R.id.register_button:
                if (checkForm()) {
                    // Disabled while register runs; every branch in register turns it back on.
                    registerButton.setEnabled(false);
                    register();
                }
                break;
            case R.id.backBtn:
                onBackPressed();
                break;
        }
    }

    /**
     * Checks only that the phone text has exactly 11 characters and that the code field is not
     * empty; the stricter number pattern is applied only when a code is requested.
     */
    private boolean checkForm() {
        boolean isSuccess = false;
        if (TextUtils.isEmpty(userPhoneText.getText()) || userPhoneText.getText().toString().length() != 11) {
            setToast("请输入正确的手机号");
        } else {
            if (TextUtils.isEmpty(confirmCodeText.getText())) {
                setToast("请输入验证码");
            } else {
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    void register() {
        // Appending "" turns the Editable into a String.
        String confirmCode = confirmCodeText.getText() + "";
        // checkForm already rejects an empty code before register is called from either click
        // handler.
        if (TextUtils.isEmpty(confirmCode)) {
            registerButton.setEnabled(true);
            setToast(getResources().getString(R.string.please_code));
        }
        // Only a match with the locally stored code leads to the server confirmation request.
        if (confirmCodeText.getText().toString().equals(code)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final DataControlResult result = UserControlService.confirmCode(context, account);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both outcomes re-enable registerButton; on success the activity
                            // closes after the toast.
                            if (result.getResultCode().equals(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
                                registerButton.setEnabled(true);
                                setToast("验证成功");
                                finish();
                            } else {
                                registerButton.setEnabled(true);
                                setToast(result.getResultMessage());
                            }
                        }
                    });
                }
            }).start();
        } else {
            registerButton.setEnabled(true);
            setToast("验证码错误");
        }
    }

    /**
     * Listener wired in onCreate for confirm_code_btn, register_button and returnBtn.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_code_btn:
                account = userPhoneText.getText().toString();
                if (account == null || account.equals("")) {
                    Toast.makeText(context, "请输入您的手机号", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (!checkResult(account, "[1][34578]\\d{9}")) {
                    Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    break;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final DataControlResult result = UserControlService
                                .SendVerifyCode(GetPwdBackActivity.this, account, 2);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result.getResultCode().equals(
                                        PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
                                    // The countdown starts and code is stored only on success; a
                                    // failed send shows the server message and leaves both
                                    // unchanged.
                                    time.start();
                                    code = (String) result.getResultObject();
                                } else {
                                    setToast(result.getResultMessage());
                                }
                            }
                        });
                    }
                }).start();
                break;
            case R.id.register_button:
                // Unlike buttonOnClick, this path does not disable registerButton before register.
                if (checkForm()) {
                    register();
                }
                break;
            case R.id.returnBtn:
                // Closes the screen directly, without a confirmation step.
                finish();
                break;
        }
    }
}
