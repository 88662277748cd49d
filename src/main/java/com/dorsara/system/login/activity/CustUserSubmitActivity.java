/*
 * Runs the member registration form: it reads the fields into a PhoneCommVipInfo, validates them,
 * adds the current location from the application object, and then submits through the base form
 * flow. Confirm callbacks drive the steps. Tag 0 calls newThreadToSubmit, and
 * executeSubmitFormData stores the service reply in result. Tag 1 reads the saved member from that
 * result, replaces its local database row, sets the vipInfo preference flags and opens
 * LoginActivity. On creation the location client is started or asked for a fresh fix.
 */
package com.dorsara.system.login.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.tools.JEREHPropertiesTools;
import com.dorsara.system.buss.datacontrol.CustUserControlService;
import com.dorsara.system.main.activity.SystemMainActivity;
import com.dorsara.system.model.PhoneCommVipInfo;
import com.valdafen.libpro.R;

public class CustUserSubmitActivity extends JEREHBaseFormActivity{

	private PhoneCommVipInfo cust;
	
	/**
	 * Baseline object that checkValueChange compares the current form values in cust against.
	 */
	private PhoneCommVipInfo oldCust;
	
	LocationClient  mLocationClient = null;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_submit_form);
		
		commHiddenKeyboard();
		
		// 初始化控件显示内容
        initLayoutData();
		// 获取初始对象
		initFormObject();
		
		mLocationClient = ((CustomApplication)getApplication()).mLocationClient;
		// A client that is already running is asked for a new fix; otherwise it is started.
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.requestLocation();
		}
		else{
			mLocationClient.start();
		}
        
        TextView log=(TextView)findViewById(R.sub.log);
        // Underlines the login link text; clicking it opens LoginActivity through clickLog.
        log.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); 
        log.setClickable(true);
        log.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clickLog();
				
			}
		});
        
        TextView subBtn = (TextView)findViewById(R.sub.subBtn);
        subBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The submit button takes the same path as the title bar's right button and passes
				// a null tag to the base submit listener.
				execRightBtnListener(null);
			}
		});
        
	}
	
	@Override
	public void initLayoutData() {
		try {
			// 标题设置			
			UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.top_title), true);
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "会员注册");

			// 返回按钮设置
			UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.returnBtn), true);
			UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.topRightBtn1), false);

			// 绑定效码
			int[] sIds = { R.id.safeQuestionId };
			// Binds the code set CD040009 to the safety question selector.
			String[] codeIds = { "CD040009" };
			
			super.getBaseCodeSysn(this, sIds, null, codeIds);
		}
		catch (Exception e) {
		}
	}
	
	@Override
	public void initFormObject() {
		cust = new PhoneCommVipInfo();
		
		oldCust = new PhoneCommVipInfo();
		// Both objects start empty, so checkValueChange compares the filled form against a blank
		// baseline.
		JEREHCommonBasicTools.copyObjectValue(cust,oldCust);
	}

	@Override
	public void executeSubmitFormData() {
		result = CustUserControlService.saveOrUpdateCustUser(this, cust);
	}
	
	@Override
	public void saveFormDataAsDraft(Integer tg) {
	}
	
	protected void clickLog(){
		ActivityAnimationUtils.commonTransition(this, LoginActivity.class, 4);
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
			PhoneCommVipInfo loginUser = (PhoneCommVipInfo)result.getResultObject();
			
			// Removes any existing row for this vip id before saving, so the local table keeps a
			// single copy of the member.
			JEREHDBService.delete(this.getApplicationContext(), "delete from Phone_Comm_Vip_Info where vip_id="+loginUser.getVipId());

			// 把对象存入数据库中
			JEREHDBService.saveOrUpdate(this, loginUser);
			
			// 参数对象存入xml文件中
			JEREHPropertiesTools propsHelper = new JEREHPropertiesTools(this,"vipInfo",Context.MODE_APPEND);
			SharedPreferences sharedPrefs = propsHelper.getSharePreferences();
			SharedPreferences.Editor editor = sharedPrefs.edit();
			// Both flags go into the vipInfo preferences; commit writes them synchronously before
			// the screen changes.
			editor.putBoolean("AUTH_ISREM", true);
			editor.putBoolean("AUTH_ISAUTO", true);
			editor.commit();
			
			// Static shared values, tab index 1 and SystemMainActivity as the login target class,
			// are set before LoginActivity opens.
			PlatformConstans.CommParams.tabHostIndex = 1;
			PlatformConstans.CommParams.loginToClass = SystemMainActivity.class;
			ActivityAnimationUtils.commonTransition(this, LoginActivity.class, 4);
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
	public boolean checkValueChange() {
		getFormObjectValue(cust,false);
		return JEREHCommonBasicTools.checkValueChange(oldCust,cust);
	}

	@Override
	public boolean checkFormData() {
		getFormObjectValue(cust,true);
		boolean isOk=false;
		
		// After validating getFormObjectValue, an empty error message means the fields passed, and
		// only then are the two password entries compared.
		if(cust.getErrorMsg().equalsIgnoreCase("")){
			if(cust.getPassword().equals(cust.getPwd2())){
				isOk=true;
			}
			else{
				commonToastDefined("两次输入的密码不一致", 14f);
			}
		}
		else{
			commonToastDefined(cust.getErrorMsg(), 14f);
		}
		
			if(isOk){
				// Location fields are copied from the application object only after validation has
				// passed.
				cust.setLongitude(((CustomApplication)getApplication()).getLontitude());
				cust.setLatitude(((CustomApplication)getApplication()).getLatitude());
				cust.setProvince(((CustomApplication)getApplication()).getProvince());
				cust.setCity(((CustomApplication)getApplication()).getCity());
				cust.setCityCode(((CustomApplication)getApplication()).getCityCode());
				cust.setDisTinct(((CustomApplication)getApplication()).getDistrict());
				cust.setAddress(((CustomApplication)getApplication()).getLocAddr());
				
				isOk=true;
			}
		return isOk;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void jumpToActivity() {
		ActivityAnimationUtils.commonTransition(this, SystemMainActivity.class, 4);
	}
	
	@Override
	public void onBackPressed() {
		// The default back behaviour is not called; back opens SystemMainActivity through
		// jumpToActivity.
		jumpToActivity();
	}
	
}
