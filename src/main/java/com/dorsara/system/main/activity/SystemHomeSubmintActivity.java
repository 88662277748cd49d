/*
 * Shows the publish-category picker with its return button hidden and a fixed title, and on each
 * category callback stores the matching TRADETYPE in the shared OBJECT_MAP without navigating
 * anywhere; jumpToActivity quits through the base class.
 */
package com.dorsara.system.main.activity;

import android.os.Bundle;
import android.view.View;

import com.dorsara.platform.activity.JEREHBaseActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.valdafen.libpro.R;

/**
 * 主面板控制界面 -- 发布信息 -- 选择页面
 */
public class SystemHomeSubmintActivity extends JEREHBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_info_submit_content);

		// 隐藏返回按钮(返回上级按钮)
		View btn = findViewById(R.id.returnBtn);
		btn.setVisibility(View.INVISIBLE);
    	UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.top_title), 2, "\u9009\u62e9\u53d1\u5e03\u7c7b\u522b");
	}
	
	/**
	 * 父类回调方法，用于界面按钮、文本等点击事件处理
	 */
	public void OnClickedMethod(Integer typeId){
		// Mapping here: 6 stores 1, 7 stores 2, 8 stores 3 and 9 stores 4; any other id leaves the
		// map unchanged.
		switch (typeId.intValue()) { 
		case 6://买信息
			PlatformConstans.OBJECT_MAP.put("TRADETYPE", 1);
			break;
		case 7://卖信息
			PlatformConstans.OBJECT_MAP.put("TRADETYPE", 2);
			break;
		case 8://招技术
			PlatformConstans.OBJECT_MAP.put("TRADETYPE", 3);
			break;
		case 9://招营销
			PlatformConstans.OBJECT_MAP.put("TRADETYPE", 4);
			break;
		}
	}
	
	/**
	 * 父类回调方法，用于跳转
	 */
	public void jumpToActivity() {
		//执行系统退出
				super.toQuitSystem(0);
	}
}
