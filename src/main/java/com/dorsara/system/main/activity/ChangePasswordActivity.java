/*
 * Password-change form for the logged-in member. onCreate shows the title bar with back and submit
 * buttons, then creates two empty form objects. The base form flow reads the screen into cust
 * through checkValueChange and checkFormData. On confirm tag 0 it starts newThreadToSubmit, and
 * executeSubmitFormData sends the old and new passwords for the cached vip id.
 */
package com.dorsara.system.main.activity;

import android.os.Bundle;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.system.buss.datacontrol.CustUserControlService;
import com.dorsara.system.model.PhoneCommVipInfo;
import com.valdafen.libpro.R;

/**
 * 密码修改
 */
public class ChangePasswordActivity extends JEREHBaseFormActivity {

	/** form obj */
	private PhoneCommVipInfo cust;
	/**
	 * Never filled from the server, so change detection compares the form against a blank object.
	 */
	private PhoneCommVipInfo oldCust;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_pwd_form);
		// ***************初始化标题栏********************//
		initLayoutData();
		initFormObject();
	}

	@Override
	public void initLayoutData() {
		try{
			// 设置top标题
			UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.top_title),true);
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title),
					2,"密码修改");
			
			// 设置左返回按钮和右提交按钮
			UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.returnBtn),true);
			UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.tvBtnSubmit),true);
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.tvBtnSubmit),
					2,"提交");
			
		}catch(Exception e){
			
		}
	}

	@Override
	public void initFormObject() {
		cust = new PhoneCommVipInfo();
		oldCust = new PhoneCommVipInfo();
	}

	@Override
	public void executeSubmitFormData() {
		// Both passwords come from cust as read during checkFormData. The vip id is taken from the
		// application's cached vip, not from cust, so submitting needs a logged-in vip.
		String oldPwd = cust.getOldPwd();
		String newPwd = cust.getPassword();
		result = CustUserControlService.changeCustPwd(this,
				((CustomApplication)this.getApplicationContext()).getVip().getVipId(),oldPwd,newPwd,0);
	}

	public void execRightBtnListener(Integer tg) {
		// The submit button's tag is handed to the base class's submit flow, which later calls
		// back into callBackConfirm or callBackCancel.
		onSubmitFormDataListener(tg);
	}
	
	@Override
	public void callBackConfirm(Integer tag) {
		// Tag 0 submits on a new thread; tag 1 returns to the member-info screen through
		// jumpToActivity.
		switch(tag){
			case 0:newThreadToSubmit();
				   break;
			case 1://return to last page
				   jumpToActivity();
				   break;
		}
	}

	@Override
	public void callBackCancel(Integer tag) {
		switch(tag){
		  case 1:
			  break;
		}		
	}

	@Override
	public boolean checkValueChange() {
		getFormObjectValue(cust,false);
		// The error message is cleared before comparing, so validation text left on cust is not
		// counted as a field change.
		cust.setErrorMsg(null);
		return JEREHCommonBasicTools.checkValueChange(oldCust, cust);
	}

	@Override
	public boolean checkFormData() {
		boolean b = false;
		// After reading with the flag set to true, an empty error message means the form passed
		// its own checks. A non-empty message returns false with no toast from this method.
		getFormObjectValue(cust,true);
		if(((CustomApplication)this.getApplicationContext()).getVip()!=null){
			cust.setVipId(((CustomApplication)this.getApplicationContext()).getVip().getVipId());
		}
		if(cust.getErrorMsg().equalsIgnoreCase("")){
			// The comparison is exact and case-sensitive. A mismatch shows a toast and keeps b
			// false, so nothing is submitted.
			if(cust.getPassword().equals(cust.getPwd2())){
				b = true;
			}else{
				commonToastDefined("两次输入的密码不一致",14.0f);
			}
		}
		return b;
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
		// Going back always opens ChangeVipInfoActivity with transition style 4.
		ActivityAnimationUtils.commonTransition(this, ChangeVipInfoActivity.class,4);
	}
}
