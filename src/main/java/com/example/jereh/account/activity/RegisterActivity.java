/*
 * Runs the shop-account sign-up screen: the user enters a phone number, requests a verification
 * code, fills in password, shop name and contact, accepts an agreement and submits. ButterKnife
 * binds the views in onCreate, and init must run after that to seed the agreement tag and strip
 * spaces from both password fields. buttonOnClick is the single form click handler. The code
 * request and the final submit each run a UserControlService call on a new thread, then return to
 * the UI thread with runOnUiThread. checkForm copies validated input into networkEntity and
 * acctEntity, which register then sends.
 */
package com.example.jereh.account.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.jereh.gzltandroid.BaseActivity;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneEsNetwork;
import com.example.jereh.model.PhoneEsNetworkAcct;
import com.example.jereh.service.UserControlService;
import com.example.jereh.tool.TimeCount;
import com.example.jereh.txt.TxtReader;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 用户注册Activity
 */
public class RegisterActivity extends BaseActivity implements OnClickListener {

	/**
	 * Package-private so RegisterActivity$$ViewInjector, in the same package, can assign these
	 * fields; all are null until ButterKnife.inject runs.
	 */
	@InjectView(R.id.user_phone_text)
	EditText userPhoneText;
	@InjectView(R.id.confirm_code_text)
	EditText confirmCodeText;
	@InjectView(R.id.confirm_code_btn)
	Button codeButton;
	@InjectView(R.id.pwd_text)
	EditText pwdText;
	@InjectView(R.id.shop_name_text)
	EditText shopNameText;
	@InjectView(R.id.contact_name_text)
	EditText contactNameText;
	@InjectView(R.id.register_button)
	Button registerButton;
	@InjectView(R.id.agree_agreement)
	TextView agreeAgreement;
	@InjectView(R.id.agreement)
	TextView agreement;
	@InjectView(R.id.pwd2_text)
	EditText pwdText2;

	private Context context;

	/**
	 * Built with codeButton, 120000 and 1000; time.start is called only after a code request
	 * succeeds.
	 */
	private TimeCount time;

	/**
	 * Phone number captured when a code is requested and then read from the background thread in
	 * buttonOnClick.
	 */
	String account;

	/**
	 * Created once in init, filled by checkForm and sent by register, so each submit attempt
	 * overwrites the same two objects.
	 */
	private PhoneEsNetwork networkEntity;
	private PhoneEsNetworkAcct acctEntity;

	private LinearLayout agreeLay;

	private Dialog dialog;


    private Dialog toast;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "我要注册");

        findViewById(R.id.returnBtn).setOnClickListener(this);

        context = getApplicationContext();

        // Must precede the TimeCount construction and init, which both use injected views; before
        // this call codeButton and the text fields are null.
        ButterKnife.inject(this);
        time = new TimeCount(120000, 1000, codeButton);

        init();
    }

    void init() {
        networkEntity = new PhoneEsNetwork();
        acctEntity = new PhoneEsNetworkAcct();

        // The tag holds the agreement checkbox state, and buttonOnClick casts it to Boolean, so it
        // must be set before the first click. It starts as accepted, so the register button starts
        // enabled.
        agreeAgreement.setTag(true);

        // 监视密码中的空格，不允许存在空格
        pwdText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Removes every space by splitting on it and joining the pieces: "ab c" gives "ab"
                // and "c", then "abc". setText fires this watcher again, but the new text has no
                // space, so it stops after one pass. The cursor is put back at start, where the
                // edit began.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str2 = "";
                    for (int i = 0; i < str.length; i++) {
                        str2 += str[i];
                    }
                    pwdText.setText(str2);
                    pwdText.setSelection(start);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 监视密码中的空格，不允许存在空格
        pwdText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Same space stripping as for pwdText, so checkForm compares two space-free
                // passwords.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str2 = "";
                    for (int i = 0; i < str.length; i++) {
                        str2 += str[i];
                    }
                    pwdText2.setText(str2);
                    pwdText2.setSelection(start);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }



    /**
     * 注册成功Toast
     */
    public void attenToast() {
        View view = getLayoutInflater().inflate(R.layout.one_msg_toast, null);

        TextView msg = (TextView) view.findViewById(R.id.msg);
        msg.setText("注册成功，请到设置页面完善服务店信息");
        // This button closes the whole registration screen after a successful sign-up. Tapping the
        // dimmed root below only dismisses the dialog and leaves the form open.
        view.findViewById(R.id.btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_root);
        // Drawable alpha runs from 0 to 255, so 50 leaves the backdrop about one fifth opaque.
        ll.getBackground().setAlpha(50);
        toast = new Dialog(this, R.style.DialogStyleNoTitle);
        toast.setContentView(view);
        toast.show();


        ll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (toast != null && toast.isShowing()) {
                    toast.dismiss();
                }
            }
        });


    }

    @OnClick({R.id.confirm_code_btn, R.id.agree_agreement, R.id.agreement, R.id.register_button})
    void buttonOnClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_code_btn:
                account = userPhoneText.getText().toString();
                // A non-empty number must match 1, then one of 3, 4, 5, 7 or 8, then nine digits:
                // eleven characters in all, such as one starting with 138.
                if (account == null || account.equals("")) {
                    setToast("请输入您的手机号");
                } else
                    if (!checkResult(account,
                            "[1][34578]\\d{9}")) {
                        setToast("请输入正确的手机号");
                    } else {
                        // The code request runs off the main thread, and its result is posted back
                        // because time.start and setToast touch views. The countdown starts only
                        // on CODE_SUCCESS, but the server message is shown either way.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 发送验证码
                                final DataControlResult result = UserControlService.SendVerifyCode(RegisterActivity.this, account, 1);
                                // 回到UI线程
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (result.getResultCode().equals(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
                                            time.start();
                                            setToast(result.getResultMessage());
                                        } else {
                                            setToast(result.getResultMessage());
                                        }
                                    }
                                });
                            }
                        }).start();

                    }
                break;
            case R.id.agree_agreement:
                // Toggles the checkbox. Unchecking dims the register button to 30% opacity and
                // disables it; checking restores full opacity and enables it.
                if ((Boolean) agreeAgreement.getTag()) {
                    agreeAgreement.setBackgroundResource(R.mipmap.unselected_icon);
                    agreeAgreement.setTag(false);


                    registerButton.setAlpha(0.3f);
                    registerButton.setEnabled(false);
                } else {
                    agreeAgreement.setBackgroundResource(R.mipmap.selected_icon);
                    agreeAgreement.setTag(true);

                    if ((Boolean) agreeAgreement.getTag()) {
                        registerButton.setAlpha(1f);
                        registerButton.setEnabled(true);
                    }
                }

                break;
            case R.id.agreement:

                attendAgreement();

                break;
            case R.id.register_button:
                if (checkForm()) {
                    // Disabled before the background submit so repeated taps cannot send the form
                    // twice; every branch of register's callback enables it again.
                    registerButton.setEnabled(false);
                    // 向服务器提交注册数据
                    register();
                }
                break;
        }
    }


    /**
     * 验证表单中的数据填写是否正确
     */
    private boolean checkForm() {

        // Location fields are copied from the application on every call, even when validation
        // later fails. The address is province, city and district joined with no separator.
        networkEntity.setAddress(CustomApplication.getInstance().getProvince() + CustomApplication.getInstance().getCity() + CustomApplication.getInstance().getDistrict());
        networkEntity.setProvinceName(CustomApplication.getInstance().getProvince());
        networkEntity.setCityName(CustomApplication.getInstance().getCity());
        networkEntity.setNetworkArea(CustomApplication.getInstance().getDistrict());
        networkEntity.setLatitude(CustomApplication.getInstance().getLatitude());
        networkEntity.setLongitude(CustomApplication.getInstance().getLontitude());


        // Checks run in a fixed order and stop at the first failure, showing one message: phone,
        // code, password length, shop name length, contact name, then whether both passwords
        // match.
        if (!TextUtils.isEmpty(userPhoneText.getText())) {
            if (!checkResult(userPhoneText.getText().toString(),
                    "[1][34578]\\d{9}")) {
                setToast("请输入正确的手机号");
            } else {
                acctEntity.setNetworkAcct(userPhoneText.getText().toString());

                if (!TextUtils.isEmpty(confirmCodeText.getText())) {
                    networkEntity.setCode(confirmCodeText.getText().toString());
                } else {
                    setToast("请输入验证码");
                    return false;
                }

                if (!TextUtils.isEmpty(pwdText.getText())) {
                    // Length counts UTF-16 chars, so 6 and 18 both pass while 5 or 19 fail. The
                    // watchers have already stripped any spaces.
                    if (pwdText.getText().toString().length() < 6||pwdText.getText().toString().length()>18) {
                        setToast("密码应设置为6-18个字符，不能包含空格");
                        return false;
                    } else {
                        acctEntity.setNetworkPwd(pwdText.getText().toString());
                    }
                } else {
                    setToast("请设置密码");
                    return false;
                }


                if (!TextUtils.isEmpty(shopNameText.getText())) {
                    // Bounds are inclusive: a 2-character name passes and a 21-character one
                    // fails.
                    if (shopNameText.getText().toString().length() < 2 || shopNameText.getText().toString().length() > 20) {
                        setToast("店铺名长度需在2-20之间");
                        return false;
                    } else {
                        networkEntity.setNetworkName(shopNameText.getText().toString());
                    }
                } else {
                    setToast("请设置店铺名称");
                    return false;
                }

                if (!TextUtils.isEmpty(contactNameText.getText())) {
                    networkEntity.setLinkman(contactNameText.getText().toString());
                    // On a mismatch both password fields are cleared and control falls through to
                    // the final return false, as it does for an invalid phone number.
                    if (!pwdText.getText().toString().equals(pwdText2.getText().toString())) {
                        setToast("两次密码输入不相同，请重新输入");
                        pwdText.setText("");
                        pwdText2.setText("");
                    }else {
                        return true;
                    }
                } else {
                    setToast("请输入联系人姓名");
                    return false;
                }
            }
        } else {
            setToast("请输入您的手机号");
        }

        return false;
    }

    void register() {

        // Submission runs on a worker thread; its result is handled on the UI thread because it
        // shows dialogs and re-enables the button.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 提交参数
                final DataControlResult result = UserControlService.submitRegister(RegisterActivity.this, networkEntity, acctEntity);
                // 回到UI线程
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.getResultCode().equals(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {

                            registerButton.setEnabled(true);
                            attenToast();
                        } else {
                            // Shows the server message when it is present and non-empty, otherwise
                            // a generic failure text.
                            if (result.getResultMessage() != null && !result.getResultMessage().equals("")) {
                                registerButton.setEnabled(true);
                                setToast(result.getResultMessage());
                            } else {
                                registerButton.setEnabled(true);
                                setToast("注册失败");
                            }
                        }
                    }
                });
            }
        }).start();
    }

    // 返回读取的txt文件的内容
    public static ArrayList<String> getString(InputStream inputStream) {
        // Reads the stream as UTF-8 and returns one list entry per line with line breaks removed;
        // an empty stream gives an empty list. An IOException while reading is printed, and the
        // lines read so far are returned.
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        ArrayList<String> strArray = new ArrayList<String>();
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                strArray.add(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strArray;
    }

    /**
     * 协议
     */
    public void attendAgreement() {
        View view = getLayoutInflater().inflate(R.layout.atten_agreement_toast_layout, null);

        TextView agree = (TextView) view.findViewById(R.id.agree);
        // The agreement text comes from a raw resource and is read into one string by TxtReader
        // before the popup is shown.
        InputStream inputStream = getResources().openRawResource(R.raw.register_agreement);
        String str = TxtReader.getString(inputStream);
        agree.setText(str);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_root);
        ll.getBackground().setAlpha(50);
        dialog = new Dialog(this, R.style.DialogStyleNoTitle);
        dialog.setContentView(view);
        dialog.show();


        ll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });


        // Accepting in the popup has the same effect as ticking the checkbox: the tag becomes true
        // and the register button is enabled at full opacity. Nothing happens if the dialog is not
        // showing.
        view.findViewById(R.id.agree_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    agreeAgreement.setBackgroundResource(R.mipmap.selected_icon);
                    agreeAgreement.setTag(true);

                    if ((Boolean) agreeAgreement.getTag()) {
                        registerButton.setAlpha(1f);
                        registerButton.setEnabled(true);
                    }
                }
            }
        });
    }

	/**
	 * Handles only the title bar's return button, which closes the screen; form buttons go through
	 * buttonOnClick instead.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.returnBtn:
			finish();
			break;
		default:
			break;
		}
	}
}
