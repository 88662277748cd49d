/*
 * Shows the app's usage notes. onCreate sets the layout, then initLayoutData shows the title and
 * the return button and calls getDetails. getDetails shows a loading dialog and fetches the notes
 * on a worker thread. It then posts a callback to the main thread, which closes the dialog and
 * fills the title, date and web view from the cad field.
 */
package com.dorsara.system.helper.activity;

import android.os.Bundle;
import android.os.Handler;

import com.dorsara.platform.activity.JEREHBaseDetailsActivity;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.config.SystemConfig;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.ui.UIWebView;
import com.dorsara.system.buss.datacontrol.OtherControlService;
import com.dorsara.system.model.CommAppDesc;
import com.valdafen.libpro.R;

public class AppDescViewActivity extends JEREHBaseDetailsActivity {
	
	/**
	 * Written by the worker thread in getDetails and read by the posted callback; if it is null,
	 * the dialog still closes but no field is filled.
	 */
	private CommAppDesc cad;
	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_view_content);
        super.isShowNetworkStatus();
        // The layout must already be set here, because initLayoutData looks up views by id and
        // starts the load.
        this.initLayoutData();
        this.initFormObject();
    }
    
	public void initLayoutData(){
    	try{
    		//初始化标题
        	UIControlUtils.UIStyleControlUtils.setVisibility(this.findViewById(R.id.top_title), true);
        	UIControlUtils.UITextControlsUtils.setUIText(this.findViewById(R.id.top_title), 2, "使用说明");     		
    		
    		//初始化返回按钮
        	UIControlUtils.UIStyleControlUtils.setVisibility(this.findViewById(R.id.returnBtn), true);
        	//装载数据
        	getDetails();
    	}catch(Exception e){
    	}
    }
    
    @Override
    public void initFormObject(){
    	
    }
    
    /**
	 * 方法描述：加载使用说明详情
	 * @param 
	 * @return void
	 */
	public void getDetails(){
		this.showSearchLoad("拼命加载中……");
		// Created on the calling main thread, so the posted callback runs where views may be
		// changed.
		final Handler handler = new Handler();
		Runnable callBack = new Runnable() {
			public void run() {
				dismissDialog();
				if(cad != null){
					UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.title), 2, 
							JEREHCommonStrTools.getFormatStr(cad.getDocumentName()));
					UIControlUtils.UITextControlsUtils.setUIText(findViewById(R.id.comfirmDate), 2, 
							JEREHCommonDateTools.convertDate(cad.getCreateDate(), "yyyy-MM-dd"));
					
					UIWebView cview=(UIWebView) findViewById(R.id.contentWebView);
					// Every "<img" gets an inline width limit, so "<img src=a.png>" becomes "<img
					// style="max-width:100%" src=a.png>" and images shrink to the view's width;
					// the configured root URL is the base for relative paths.
					cview.execLoadData(SystemConfig.get("sys.url.root"), cad.getVersionDesc().trim().replace("<img", "<img style=\"max-width:100%\""));
				}
			}
		};
		Thread thread = new Thread() {
			public void run() {
				cad = OtherControlService.getCommAppDesc(AppDescViewActivity.this);
				// The post comes after the assignment, so the callback always sees the fetched
				// value.
				handler.post(callBack);
			}
		};
		thread.start();
	}
	
	/**
	 * 页面跳转方法
	 */
	@Override
	public void jumpToActivity() {
		super.jumpToActivity();
	}

}
