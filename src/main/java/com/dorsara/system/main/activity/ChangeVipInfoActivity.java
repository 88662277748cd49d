/*
 * Profile-editing screen for the cached vip. initFormObject copies the vip's fields into cust,
 * shows them, and snapshots cust into oldCust for change detection. When the cached address is
 * blank, it starts or re-requests location through the application's shared LocationClient. The
 * area picker returns through onActivityResult. checkFormData validates the email and address,
 * then fills in coordinates and region fields. executeSubmitFormData posts cust and, on success,
 * replaces the cached vip with it; two buttons open the password and security screens.
 */
package com.dorsara.system.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.dorsara.platform.activity.CommAreaSelectActivity;
import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommonBasicTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.system.buss.datacontrol.CustUserControlService;
import com.dorsara.system.model.PhoneCommVipInfo;
import com.valdafen.libpro.R;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>用户信息变更</p>
 *
 */
public class ChangeVipInfoActivity extends JEREHBaseFormActivity{
		
	/**
	 * Holds the latest address text. checkFormData re-reads it from the address view before use,
	 * so picker and location results both count.
	 */
	String address;
	
	/** form obj */
	private PhoneCommVipInfo cust;
	private PhoneCommVipInfo oldCust;

	/**
	 * Assigned only when the cached address is blank; otherwise it stays null.
	 */
	LocationClient mLocationClient;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_vipinfo_layout);
        commHiddenKeyboard();
		// ***************初始化标题栏********************//
		initLayoutData();
		// ***************初始化表单所需数据对象及集合********************//
		initFormObject();
	}

	@Override
	public void initLayoutData() {
		try{
			// 设置top标题
			UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.top_title),true);
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title),
					2,"个人信息");
			
			// 设置左返回按钮和右提交按钮
			UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.returnBtn),true);
			UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.tvBtnSubmit),true);
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.tvBtnSubmit),
					2,"提交");
			
			
			TextView cloc = (TextView)findViewById(R.id.changeLocView);
			cloc.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ChangeVipInfoActivity.this,
												CommAreaSelectActivity.class);
					// Request code 0 is the one onActivityResult matches for the area picker.
					startActivityForResult(intent, 0);
				}
			});
			
			Button changeBtn = (Button)findViewById(R.id.changeBtn);
			changeBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v){
					ActivityAnimationUtils.commonTransition(ChangeVipInfoActivity.this, ChangePasswordActivity.class,4);
				}
			});

			Button safeBtn = (Button)findViewById(R.id.safeBtn);
			safeBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v){
					ActivityAnimationUtils.commonTransition(ChangeVipInfoActivity.this, ChangeSecurityActivity.class,4);
				}
			});
			
		}catch(Exception e){
			
		}
	}
	
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent intent){
		// Only request 0 with result code 10003 is handled. Any other result, including a
		// cancelled picker, leaves the shown address unchanged.
		if(requestCode == 0 && resultCode == 10003){
			address=intent.getExtras().getString("areaName");
			UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.address),
					2, address);
		}
	}
	
	@Override
	public void initFormObject() {
		cust = new PhoneCommVipInfo();
		// With no cached vip, cust stays empty and the form is not filled, but oldCust is still
		// copied from that empty cust.
		if(((CustomApplication)this.getApplicationContext()).getVip()!=null){
			cust.setVipId(((CustomApplication)this.getApplicationContext()).getVip().getVipId());
			cust.setAddress(((CustomApplication)this.getApplicationContext()).getVip().getAddress());
			if(JEREHCommonStrTools.getFormatStr(cust.getAddress()).equals("")){
				((CustomApplication)getApplication()).addrTextView = new WeakReference<TextView>((TextView)findViewById(R.id.address));
				mLocationClient = ((CustomApplication)getApplication()).mLocationClient;
				 // A running client is asked for a fresh fix; a stopped one is started.
				 if (mLocationClient.isStarted()) {
					 mLocationClient.requestLocation();
				 } else {
					 mLocationClient.start();
				 }
			}else{
				((CustomApplication)getApplication()).initLocTvClick("");
			}
			cust.setName(((CustomApplication)this.getApplicationContext()).getVip().getName());
			cust.setSex(((CustomApplication)this.getApplicationContext()).getVip().getSex());
			// The birthdate is converted with the pattern yyyy-MM-dd before it reaches the form.
			cust.setBirthdate(JEREHCommonDateTools.convertDate(((CustomApplication)this.getApplicationContext()).getVip().getBirthdate(), "yyyy-MM-dd"));
			cust.setEmail(((CustomApplication)this.getApplicationContext()).getVip().getEmail());
			cust.setMobile(((CustomApplication)this.getApplicationContext()).getVip().getMobile());
			cust.setFullScore(((CustomApplication)this.getApplicationContext()).getVip().getFullScore());
			cust.setRemainScore(((CustomApplication)this.getApplicationContext()).getVip().getRemainScore());
			cust.setHeadPicUrl(((CustomApplication)this.getApplicationContext()).getVip().getHeadPicUrl());
			cust.setContinueSum(((CustomApplication)this.getApplicationContext()).getVip().getContinueSum());
			setFormObjectValue(cust);
		}
		oldCust = new PhoneCommVipInfo();
		// The snapshot is taken after the form is filled, so checkValueChange compares edits
		// against the loaded values.
		JEREHCommonBasicTools.copyObjectValue(cust, oldCust);
	}

	@Override
	public void executeSubmitFormData() {
		result = CustUserControlService.changeVipInfo(this, cust);
		// The constant is on the left so a null result code counts as failure. Only on success
		// does the whole cust replace the application's cached vip.
		if(PlatformConstans.CodeFactroy.CODE_SUCCESS.equals(result.getResultCode())){
			CustomApplication.getInstance().setVip(cust);
		}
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
				   // Tag 1 leaves for loginToClass, while jumpToActivity uses backToClass.
				   ActivityAnimationUtils.commonTransition(ChangeVipInfoActivity.this, PlatformConstans.CommParams.loginToClass,4);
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
		// Unlike the password and security screens, the error message is not cleared before
		// comparing.
		return JEREHCommonBasicTools.checkValueChange(oldCust, cust);
	}

	@Override
	public boolean checkFormData() {
		boolean b = false;
		getFormObjectValue(cust,true);
		if(cust.getErrorMsg().equalsIgnoreCase("")){
			if(!cust.getEmail().equalsIgnoreCase("")){
				Pattern pattern = 
						Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
				Matcher matcher= pattern.matcher(cust.getEmail());
				if(!matcher.matches()){
					commonToastDefined("邮箱格式不正确",14.0f); 
					return b;
				}
			}
			// The address is read from the view, not from the field, so text set by the picker or
			// by location both count.
			address=UIControlUtils.UITextControlsUtils.getUIText(findViewById(R.id.address),
					2);
			if(JEREHCommonStrTools.getFormatStr(address).equals("")){
				commonToastDefined("请选择所在地", 14.0f); 
			}else{
				// An address containing / gets coordinates 0,0, and the region fields are not
				// copied from the application.
				if(address.contains("/")){
					cust.setLongitude(0D);
					cust.setLatitude(0D);
				}else{
					// Coordinates are refreshed only when the address differs, ignoring case, from
					// the loaded one. Province, city, city code and district are copied from the
					// application in every case of this branch.
					if(!JEREHCommonStrTools.getFormatStr(oldCust.getAddress()).equalsIgnoreCase(address)){
						cust.setLongitude(((CustomApplication)getApplication()).getLontitude());//经度
						cust.setLatitude(((CustomApplication)getApplication()).getLatitude());//纬度
					}
					cust.setProvince(((CustomApplication)getApplication()).getProvince());
					cust.setCity(((CustomApplication)getApplication()).getCity());
					cust.setCityCode(((CustomApplication)getApplication()).getCityCode());
					cust.setDisTinct(((CustomApplication)getApplication()).getDistrict());
				}
				// The address is stored in both branches, and b becomes true only after an address
				// is present.
				cust.setAddress(address);
				b = true;
			}
		}else{
			// A non-empty error message from the form reader is shown as-is and blocks the submit.
			commonToastDefined(cust.getErrorMsg(), 14.0f);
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
		// Going back leads to backToClass with transition style 4.
		ActivityAnimationUtils.commonTransition(this, PlatformConstans.CommParams.backToClass,4);
	}	
}
