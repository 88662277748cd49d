/*
 * Hosts three tabs, each backed by its own activity: the publish picker, the home screen and the
 * personal center. The starting tab comes from tabHostIndex; after it is read,
 * clearObjectApplication empties OBJECT_MAP and points the back and login targets and tabHostIndex
 * at this screen's home tab. Tab styling is redone on start and on every tab change.
 */
package com.dorsara.system.main.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHDpiTools;
import com.valdafen.libpro.R;

/**
 * 基于帮系统主界面 - 选项卡
 * 包括发布，首页，个人中心 三个页面
 *
 */
public class SystemMainActivity extends TabActivity{
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_main_tab);
        Resources res = getResources(); // Resource object to get Drawables
        final TabHost tabHost = getTabHost();
        // Only the bottom padding is set, to a negative 7 pixels; the other sides get none.
        tabHost.setPadding(0, 0, 0, -7);
        
        Intent intent;  // Reusable Intent for each tab
        TabHost.TabSpec spec;  // Resusable TabSpec for each tab
        
        // 创建发布菜单页面
        intent = new Intent().setClass(this, SystemHomeSubmintActivity.class);
        spec = tabHost.newTabSpec("first").setIndicator(getString(R.string.activity_title_info),
                res.getDrawable(R.drawable.tab_system_main_first))
            .setContent(intent);
        tabHost.addTab(spec);
        
        // 创建首页(主面板)菜单页面
        intent = new Intent().setClass(this, SystemHomeActivity.class);
        spec = tabHost.newTabSpec("second").setIndicator(getString(R.string.activity_title_home),
                res.getDrawable(R.drawable.tab_system_main_second))
            .setContent(intent);
        tabHost.addTab(spec);
        
        // 创建用户个人中心菜单页面
        intent = new Intent().setClass(this, SystemVipInfoActivity.class);
        spec = tabHost.newTabSpec("three").setIndicator(getString(R.string.activity_title_vip),
                res.getDrawable(R.drawable.tab_system_main_three))
            .setContent(intent);
        tabHost.addTab(spec);
        
        // The starting tab comes from tabHostIndex, which the hand-offs set. Tabs are 0 for publish, 1 for home
        // and 2 for the personal center, in the order they are added.
        int showtab = PlatformConstans.CommParams.tabHostIndex;
        tabHost.setCurrentTab(showtab);
        
        // Run once here because the change listener below fires only on later switches.
        updateTabBackground(tabHost);
        
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener(){
			@Override
			public void onTabChanged(String arg0) {
				updateTabBackground(tabHost);
			}        	
        });
        
        /**
         * 每次进入首页，重置当前 后台数据
         */
		clearObjectApplication(showtab);
    }
    
    /**
     * 更新TabView背景颜色
     * @param tabHost
     */
    private void updateTabBackground(TabHost tabHost){
    	// For every tab this sets the height to 50 dp converted to pixels, applies the mm_trans
    	// background, and colours the title #4578bc when selected or #999999 otherwise; the
    	// background is the same in both branches, so only the text colour marks the current tab.
    	for (int i = 0;i < tabHost.getTabWidget().getChildCount();i ++){
    		tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = JEREHDpiTools.dip2px(this, 50);
    		View vvv = tabHost.getTabWidget().getChildAt(i);
    		// The title view inside the indicator built by setIndicator in onCreate.
    		TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title); 
    		if (tabHost.getCurrentTab() == i){//选中   
    			vvv.setBackgroundDrawable(getResources().getDrawable(R.drawable.mm_trans));
    			tv.setTextColor(Color.parseColor("#4578bc")); 
    		}else{//不选中  
    			vvv.setBackgroundDrawable(getResources().getDrawable(R.drawable.mm_trans)); 
    			tv.setTextColor(Color.parseColor("#999999")); 
    		}    
    	}
    }
    
    /**
     * 清除公共场景数据并重置返回/登录跳转目标
     */
    public void clearObjectApplication(int tabNum){
		// 公共场景数据map
		PlatformConstans.OBJECT_MAP.clear();
		
		// Sets the back and login targets to this screen with index 1, the home tab; onCreate
		// reads tabHostIndex before this call, so the reset only affects the next time the tab
		// host opens.
		PlatformConstans.CommParams.backToClass = SystemMainActivity.class;
		PlatformConstans.CommParams.backTabHostIndex = 1;
		
		PlatformConstans.CommParams.loginToClass = SystemMainActivity.class;
		PlatformConstans.CommParams.tabHostIndex = 1;
	}
}
