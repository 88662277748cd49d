// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library), not the maker's code: a ListView in a
// pull-to-refresh container. The list has exactly one header row, not selectable, that shows the refreshing sign while
// a refresh runs (so item positions start at 1).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
	private TextView sign;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		ListView list = new ListView(context);
		sign = new TextView(context);
		sign.setGravity(Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		sign.setPadding(pad, pad, pad, pad);
		sign.setText("正在刷新…");
		sign.setVisibility(View.GONE);
		FrameLayout header = new FrameLayout(context);
		header.addView(sign);
		list.addHeaderView(header, null, false);
		return list;
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView list = getRefreshableView();
		return list.getFirstVisiblePosition() == 0
				&& (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= list.getPaddingTop());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView list = getRefreshableView();
		int n = list.getChildCount();
		return n == 0 || list.getLastVisiblePosition() == list.getCount() - 1
				&& list.getChildAt(n - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
	}

	@Override
	protected void showRefreshing(boolean refreshing) {
		sign.setVisibility(refreshing ? View.VISIBLE : View.GONE);
	}
}
