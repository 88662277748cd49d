/*
 * Builds the points-exchange list screen. The common list layout is inflated and titled, then an
 * IntegralExchangeListView is created and wrapped together with the layout in a
 * BaseListActivityView. The wrapper's view becomes the content. Navigation away is left to the
 * base class.
 */
package com.dorsara.system.helper.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.dorsara.platform.activity.JEREHBasePullListActivity;
import com.dorsara.platform.activity.view.BaseListActivityView;
import com.dorsara.platform.ui.JEREHButton;
import com.dorsara.system.helper.view.IntegralExchangeListView;
import com.valdafen.libpro.R;

/**
 * 
 * 类描述：积分兑换列表
 */
public class IntegralExchangeListActivity extends JEREHBasePullListActivity {

	public JEREHButton menuRightBtn;
	/** 顶层的页面 */
	private View view;
	
	private ProgressBar menuPg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = LayoutInflater.from(this).inflate(R.layout.comm_list_activity_layout, null);
		super.setTopTitle(view, "积分兑换", true);

		IntegralExchangeListView listView = new IntegralExchangeListView(this, this, menuPg, false);
		// The wrapper's view, not the inflated layout, is set as content, so the wrapper decides
		// how the layout and list are combined.
		BaseListActivityView contentView = new BaseListActivityView(this, view, listView);
		setContentView(contentView.getView());
	}
	
	@Override
	public void jumpToActivity() {
		super.jumpToActivity();
	}

}
