/*
 * Shows the signed-in member's forum threads in two tabs, threads they posted and threads they
 * replied to. onCreate first checks the application's vip. If there is none, it hands over to
 * LoginActivity. Otherwise it builds the tab strip and a BbsMineListView and places the list's
 * view in the content layout. The chosen tab lives in type (1 or 2) and is mirrored in the shared
 * OBJECT_MAP under "MBBST", so reopening the screen restores the last tab. stvCallBack updates
 * that entry and jumpToActivity clears it.
 */
package com.dorsara.system.buss.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.dorsara.platform.activity.JEREHBasePullListActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.utils.UIControlUtils;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.ui.JEREHBaseViewWithScrollTab;
import com.dorsara.system.buss.view.BbsMineListView;
import com.dorsara.system.login.activity.LoginActivity;
import com.valdafen.libpro.R;

import java.util.ArrayList;
import java.util.List;

public class BbsThreadMineListActivity extends JEREHBasePullListActivity {

	private JEREHBaseViewWithScrollTab stpv;
	
	private View view;
	
	private List<View> views = new ArrayList<View>();
	
	private LinearLayout contentView;
	
	private BbsMineListView listView;
	
	/**
	 * 1 poster 2 replyer
	 */
	private int type = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//判断登录状态
		if(((CustomApplication) getApplicationContext()).getVip() == null)
		{	//未登录
			// Only loginToClass is recorded on this path, so view, stpv and listView stay null.
			PlatformConstans.CommParams.loginToClass = BbsThreadMineListActivity.class;
			ActivityAnimationUtils.commonTransition(this, LoginActivity.class, 4);
		}
		else //已登录
		{
			view = LayoutInflater.from(this).inflate(R.layout.comm_list_activity_layout_tabwithline, null);
			setContentView(view);
			//内容层
			contentView = (LinearLayout) view.findViewById(R.id.contentView);
			// Zero read from the map falls back to 1 when the list is created below.
			type = JEREHCommNumTools.getFormatInt(PlatformConstans.OBJECT_MAP.get("MBBST"));
			UIControlUtils.UITextControlsUtils.setUIText(view.findViewById(R.id.top_title), 2, "我的帖子");
			//隐藏简单搜索view
			((LinearLayout) findViewById(R.id.operLay)).setVisibility(View.GONE);
			//初始化滚动条控件
			stpv = new JEREHBaseViewWithScrollTab(BbsThreadMineListActivity.this, 
					new String[] {"我发布的帖子", "我回复的帖子"}, views);
			LinearLayout tbLay = (LinearLayout) view.findViewById(R.id.tabLay);
			tbLay.addView(stpv.getView());
			//初始化列表控件
			listView = new BbsMineListView(BbsThreadMineListActivity.this, null, false, (type != 0 ? type : 1)
					, ((CustomApplication) getApplicationContext()).getVip().getVipId());
			//初始化页面内容
			if (listView != null) {
				initContent(listView.getView());
			}
			//设置默认选中项
			stpv.setSelected(type > 0 ? type - 1 : 0);
		}
	}

	public void stvCallBack(Integer tg) {
		// Tab index 0 becomes type 1 and index 1 becomes type 2. Storing it lets the next onCreate
		// reopen the same tab.
		type = tg + 1;
		PlatformConstans.OBJECT_MAP.put("MBBST", type);
		//刷新列表
		listView.setType(type);
		listView.excuteFlushPage();
		if (listView != null) {
			//初始化页面内容
			initContent(listView.getView());
		}
	}

	/**
	 * All children are removed before adding, so the content layout holds exactly one list view.
	 */
	public void initContent(View view) {
		if (contentView != null && view != null) {
			contentView.removeAllViews();
			contentView.removeAllViewsInLayout();
			contentView.addView(view);
		}
	}

	public void execRightBtnListener(Integer tg) {
		
	}
	
	@Override
	public void jumpToActivity() {
		//清除MAP缓存的页签
		PlatformConstans.OBJECT_MAP.put("MBBST", null);
		super.jumpToActivity();
	}
}
