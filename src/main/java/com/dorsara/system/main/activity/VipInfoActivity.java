/*
 * Shows the personal info layout with a title from string resources and the submit button hidden;
 * initFormObject does nothing here.
 */
package com.dorsara.system.main.activity;

import android.os.Bundle;

import com.dorsara.platform.activity.JEREHBaseDetailsActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.valdafen.libpro.R;

/**
 * 个人信息界面
 *
 */
public class VipInfoActivity extends JEREHBaseDetailsActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_info_layout);
        
    	// Must follow setContentView, since initLayoutData looks up views in this layout; any
    	// exception while setting them is swallowed.
    	initLayoutData(); 
    	
    	initFormObject();
    }
    
    /**
	 * 初始化界面数据
	 */
    public void initLayoutData(){
    	try {

        	// 设置页面标题
        	UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.title), 2, getString(R.string.user_account_setting_title));
        	UIControlUtils.UIStyleControlUtils.setVisibility(findViewById(R.id.tvBtnSubmit), false);
    	}catch(Exception e){
    		
    	}
	}

	@Override
	public void initFormObject() {
		
	}
}
