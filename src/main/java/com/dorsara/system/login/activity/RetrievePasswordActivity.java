/*
 * Lets a member reset a forgotten password in two steps. The check button validates the account,
 * mobile, safety question and answer. It then calls checkSafeInfo on a worker thread and posts the
 * result to the UI thread. On success it shows pwdLay and keeps the returned vip id and stored
 * password in cust. The change button then runs the base form submit: checkFormData compares the
 * two new passwords, and executeSubmitFormData calls changeCustPwd with the kept values.
 */
package com.dorsara.system.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHDebugTools;
import com.dorsara.system.buss.datacontrol.CustUserControlService;
import com.dorsara.system.model.PhoneCommVipInfo;
import com.valdafen.libpro.R;

public class RetrievePasswordActivity extends JEREHBaseFormActivity {

	private PhoneCommVipInfo cust;
	
	LocationClient  mLocationClient = null;
	
	/**
	 * Application context passed to checkSafeInfo from the worker thread.
	 */
	Context ctx;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.retrieve_password_layout);
		
		commHiddenKeyboard();
		ctx = getApplicationContext();
		// 初始化控件显示内容
        initLayoutData();
		// 获取初始对象
		initFormObject();
	}
	
	@Override
	public void initLayoutData() {
		try {
			
			// cust is created here because initFormObject is empty, so the click handlers below
			// have an object to fill.
			cust = new PhoneCommVipInfo();
			
			// 标题设置			
			UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.top_title), true);
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "找回密码");

			// 绑定效码
			int[] sIds = { R.id.safeQuestionId };
			String[] codeIds = { "CD040009"};
			
			super.getBaseCodeSysn(this, sIds, null, codeIds);
			
			TextView checkBtn = (TextView) findViewById(R.id.checkBtn);
			checkBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					RetrievePasswordActivity.this.getFormObjectValue(cust,true);
					String msg = "";
					// Each missing field appends its own message, so one toast lists every
					// problem; an empty account and mobile, for example, give two lines.
					if(JEREHCommonStrTools.getFormatStr(cust.getVipAccount()).equals("")){
						msg += "请输入登录账号";
					}
					if(JEREHCommonStrTools.getFormatStr(cust.getMobile()).equals("")){
						msg += "\n请输入已绑定的手机号";
					}
					// A safety question id of zero or less counts as no question chosen.
					if(JEREHCommNumTools.getFormatInt(cust.getSafeQuestionId())<= 0){
						msg += "\n请选择密保问题";
					}
					if(JEREHCommonStrTools.getFormatStr(cust.getSafeQuestionAnswer()).equals("")){
						msg += "\n请输入密保问题答案";
					}
					if(msg.equals("")){
						check();
					}else{
						// The toast goes through the static JEREHBaseActivity.mactivity reference.
						JEREHBaseActivity.mactivity.commonToast(msg);
					}
					
				}
			});
			
			TextView changeBtn = (TextView) findViewById(R.id.changeBtn);
			changeBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					execRightBtnListener(null);
					
				}
			});
		}
		catch (Exception e) {
    		JEREHDebugTools.Sysout(this.getClass(), "initLayoutData", 6, e);
		}
	}
	

	public void check(){
		try {
			// 主线程Handler
			final Handler handler = new Handler();
			// Runnable，必须放在主线程中，否则报错
			Runnable callBack = new Runnable() {
				@Override
				public void run() {
					// The worker thread writes result before it posts this callback, so result is
					// read here only after the service call has returned.
					if (result != null) {
						if (PlatformConstans.CodeFactroy.CODE_SUCCESS.equalsIgnoreCase(result.getResultCode())) {
							UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.pwdLay), true);
							
							result.getResultObject();
							
							PhoneCommVipInfo recust = (PhoneCommVipInfo) result.getResultObject();
							if(recust != null){
								// The vip id and stored password are kept so executeSubmitFormData
								// can pass them as the account id and old password.
								cust.setVipId(recust.getVipId());
								cust.setOldPwd(recust.getPassword());
							}
							
						}
						else {
							commonToast(result.getResultMessage());
						}
					}
				}
			};
			// 新建线程
			Thread thread = new Thread() {
				@Override
				public void run() {
					// 执行执行函数

					RetrievePasswordActivity.this.result = CustUserControlService.checkSafeInfo(ctx, cust.getVipAccount(), cust.getMobile(), cust.getSafeQuestionId(), cust.getSafeQuestionAnswer());

					// 需要掉用 handle 修改UI
					handler.post(callBack);

				}
			};

			// 启动线程
			thread.start();
		}
		catch (Exception e) {
			Log.e("Systemout", e.toString());
		}
	}
	
	@Override
	public void initFormObject() {
		
	}
	
	@Override
	public void executeSubmitFormData() {
		String oldPwd = cust.getOldPwd();
		String newPwd = cust.getPassword();
		// Uses the vip id and old password kept by check, together with the new password read by
		// checkFormData.
		result = CustUserControlService.changeCustPwd(this, cust.getVipId(), oldPwd, newPwd, 1);
	}
	
	public void execRightBtnListener(Integer tg) {
		onSubmitFormDataListener(tg);
	}
	
	@Override
	public void callBackConfirm(Integer tag) {
		switch (tag) {
		case 0:
			newThreadToSubmit();
			break;
		case 1:
			// Tag 1 leaves through jumpToActivity, which defers to the base class.
			jumpToActivity();
			break;

		default:
			break;
		}
	}

	@Override
	public void callBackCancel(Integer tag) {
		switch (tag) {
		case 1:
			break;
		default:
			break;
		}
	}

	@Override
	public boolean checkFormData() {
		
		getFormObjectValue(cust,true);
		// isOk starts true and each failed rule clears it; a non-empty error message from the form
		// reader is shown instead of the password comparison.
		boolean isOk=true;
		
		if(cust.getErrorMsg().equalsIgnoreCase("")){
			if(!cust.getPassword().equals(cust.getPwd2())){
				commonToastDefined("两次输入的密码不一致", 14f);
				isOk=false;
			}
		}
		else{
			commonToastDefined(cust.getErrorMsg(), 14f);
			isOk=false;
		}

		return isOk;
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void jumpToActivity() {
		super.jumpToActivity();
	}

}
