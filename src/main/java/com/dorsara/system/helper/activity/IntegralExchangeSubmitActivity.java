/*
 * Form for submitting a points exchange. It prefills the contact name, address and phone from the
 * logged-in vip and snapshots them in oldEn to detect edits. The submit button goes through the
 * base onSubmitFormDataListener. checkFormData reads and validates the form and takes the exchange
 * id from the shared OBJECT_MAP. callBackConfirm either starts the submit thread (tag 0) or
 * returns the result to the caller (tag 1).
 */
package com.dorsara.system.helper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.system.buss.datacontrol.OtherControlService;
import com.dorsara.system.helper.entity.CommIntegralExchangeDetail;
import com.valdafen.libpro.R;

/**
 * 
 * 类描述：积分兑换
 */
public class IntegralExchangeSubmitActivity extends JEREHBaseFormActivity {

	/**
	 * Working copy read from and written to the form.
	 */
	private CommIntegralExchangeDetail en;
	/**
	 * Baseline snapshot used by checkValueChange to detect edits.
	 */
	private CommIntegralExchangeDetail oldEn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exchange_submit_form);
		commHiddenKeyboard();

		initLayoutData();
		initFormObject();
		TextView subBtn=(TextView)findViewById(R.id.subBtn);
		subBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				execRightBtnListener(null);
			}
		});
	}

	public void initLayoutData() {
		try {
			UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.top_title), true);
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title),
					2, "积分兑换");
			UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.returnBtn), true);
			UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.topRightBtn1), false);
		} catch (Exception e) {
		}
	}

	public void initFormObject() {
		en = new CommIntegralExchangeDetail();
		oldEn = new CommIntegralExchangeDetail();
		// 默认收货人 、地址、手机号码
		en.setLinkman(((CustomApplication) getApplicationContext()).getVip().getName());
		en.setAddress(((CustomApplication) getApplicationContext()).getVip().getAddress());
		en.setTelNo(((CustomApplication) getApplicationContext()).getVip().getMobile());
		setFormObjectValue(en);
		// Copied after filling the form, so the baseline equals what the user first sees.
		JEREHCommonBasicTools.copyObjectValue(en, oldEn);
	}

	public void executeSubmitFormData() {
		// Stores into the inherited result field, which tag 1 in callBackConfirm reads.
		result = OtherControlService.submitExchange(this,en);
	}
	
	/**
	 * 提交按钮事件
	 * 
	 */
	public void execRightBtnListener(Integer tg) {
		onSubmitFormDataListener(tg);
	}
	
	public void callBackConfirm(Integer tag) {
		switch (tag) {
		case 0:
			newThreadToSubmit();
			break;
		case 1:
			Intent intent = getIntent();
			Bundle data=new Bundle();
			// The result object is converted to an int and returned under rescore with result code
			// 10008.
			data.putInt("rescore", JEREHCommNumTools.getFormatInt(result.getResultObject()));
			intent.putExtras(data);
			setResult(10008, intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void callBackCancel(Integer tag) {
		if (tag == 1) {
		}
	}

	public boolean checkValueChange() {
		// Reads the current form fields into en, then compares it with the oldEn snapshot.
		getFormObjectValue(en, false);
		return JEREHCommonBasicTools.checkValueChange(oldEn, en);
	}

	public boolean checkFormData() {
		getFormObjectValue(en, true);
		// The exchange id comes from the shared OBJECT_MAP KEYID, not the intent, and is set at
		// validation time, so it must be present before submitting.
		long keyId = JEREHCommNumTools.getFormatLong(PlatformConstans.OBJECT_MAP.get("KEYID"));
		en.setExchId(keyId);
		// Valid only when no error message was recorded while reading the form.
		return en.getErrorMsg().equalsIgnoreCase("");
	}

	public void saveFormDataAsDraft(Integer tg) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void jumpToActivity() {
		Intent intent = getIntent();
		// Leaving without submitting returns result code 10000, distinct from the 10008 success
		// result.
		setResult(10000, intent);
		finish();
	}
	
}
