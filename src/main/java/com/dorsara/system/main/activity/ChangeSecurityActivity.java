/*
 * Form screen for changing the member's security (密保) details. onCreate sets up the title bar and
 * buttons, then loads the base code list for CD040009 into the safeQuestionId view, and creates
 * empty form objects. Validation only checks the error message left by the base form reader, after
 * copying in the cached vip id. Confirm tag 0 submits the whole cust through changeSecurity on a
 * new thread.
 */
package com.dorsara.system.main.activity;

import android.os.Bundle;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.system.buss.datacontrol.CustUserControlService;
import com.dorsara.system.model.PhoneCommVipInfo;
import com.valdafen.libpro.R;

/**
 * 密保修改
 */
public class ChangeSecurityActivity extends JEREHBaseFormActivity {

	/** form obj */
	private PhoneCommVipInfo cust;
	private PhoneCommVipInfo oldCust;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_security_form);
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
					2,"密保信息");
			
			// 设置左返回按钮和右提交按钮
			UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.returnBtn),true);
			UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.tvBtnSubmit),true);
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.tvBtnSubmit),
					2,"提交");
			
			// One view id and one code are passed to the base loader. Any exception here, as
			// elsewhere in this method, is swallowed, so the screen still opens without the list.
			int[] vIds = {R.id.safeQuestionId};
			String[] codes = {"CD040009"};
			super.getBaseCodeSysn(this, vIds, null, codes);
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
		// The whole cust object is sent, including the vip id that checkFormData copied in when a
		// vip is cached.
		result = CustUserControlService.changeSecurity(this,cust);
	}

	public void execRightBtnListener(Integer tg) {
		onSubmitFormDataListener(tg);
	}
	
	@Override
	public void callBackConfirm(Integer tag) {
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
		// The error message is cleared first so that leftover validation text does not register as
		// an edit.
		cust.setErrorMsg(null);
		return JEREHCommonBasicTools.checkValueChange(oldCust, cust);
	}

	@Override
	public boolean checkFormData() {
		boolean b = false;
		getFormObjectValue(cust,true);
		// With no cached vip the id is left as the form read it, and the submit still proceeds if
		// validation passed.
		if(((CustomApplication)this.getApplicationContext()).getVip()!=null){
			cust.setVipId(((CustomApplication)this.getApplicationContext()).getVip().getVipId());
		}
		// An empty error message is the only condition for passing; this screen has no extra field
		// checks.
		if(cust.getErrorMsg().equalsIgnoreCase("")){
			b = true;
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
		// Unlike the password screen, going back uses the base class's default navigation.
		super.jumpToActivity();
	}
}
