/*
 * Notice list screen: it inflates the shared list layout, sets the title, hides the second
 * top-right button, and wraps a NoticeListView in a BaseListActivityView that becomes the content.
 * The back key and jumpToActivity both simply finish the activity.
 */
package com.example.jereh.notice.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.example.jereh.gzltedong.R;
import com.example.jereh.notice.view.NoticeListView;
import com.dorsara.platform.activity.JEREHBasePullListActivity;
import com.dorsara.platform.activity.view.BaseListActivityView;

public class NoticeListActivity extends JEREHBasePullListActivity {
	private View view;
	private ProgressBar menuPg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = LayoutInflater.from(this).inflate(
				R.layout.comm_list_activity_layout, null);
		super.setTopTitle(view, "通知", false);
		view.findViewById(R.id.topRightBtn2).setVisibility(View.GONE);
		// menuPg is passed as it stands; this class never assigns it.
		NoticeListView listView = new NoticeListView(NoticeListActivity.this, menuPg, true);
		BaseListActivityView contentView = new BaseListActivityView(
				NoticeListActivity.this, view, listView);
		setContentView(contentView.getView());
	}

	/**
	 * The right button is routed to the base class's return handler, so it behaves like the back
	 * button.
	 */
	public void execRightBtnListener(Integer t) {
		super.execReturnBtnListener(t);
	}

	@Override
	public void onBackPressed() {
		jumpToActivity();
	}

	@Override
	public void jumpToActivity() {
		finish();
	}
}
