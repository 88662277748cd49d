/*
 * Shows the notice list: a shared list layout is inflated and given a title with a back button,
 * then wrapped together with a NoticeListView in a BaseListActivityView, whose view becomes the
 * screen content. Leaving the screen transitions to SystemMainActivity, the function home page.
 */
package com.dorsara.system.helper.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.dorsara.platform.activity.JEREHBasePullListActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.activity.view.BaseListActivityView;
import com.dorsara.platform.ui.JEREHButton;
import com.dorsara.system.helper.view.NoticeListView;
import com.dorsara.system.main.activity.SystemMainActivity;
import com.valdafen.libpro.R;

public class NoticeListActivity extends JEREHBasePullListActivity {
	private ProgressBar menuPg;

	public JEREHButton menuRightBtn;

	private View view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = LayoutInflater.from(NoticeListActivity.this).inflate(
				R.layout.comm_list_activity_layout, null);
		// The title is set on the inflated layout before it is wrapped, so the wrapper's view
		// already carries it.
		super.setTopTitle(view, "通知公告", true);
		NoticeListView listview = new NoticeListView(NoticeListActivity.this,
				menuPg, true);
		// The wrapper combines the inflated layout with the list view; setContentView must use its
		// getView result, not the bare layout, for the list to appear.
		BaseListActivityView cview = new BaseListActivityView(this, view,
				listview);
		setContentView(cview.getView());
	}

	// 返回后的动作
	@Override
	public void jumpToActivity() {
		// 返回到功能主页
		ActivityAnimationUtils.commonTransition(NoticeListActivity.this,
				SystemMainActivity.class, 4);
	}

}
