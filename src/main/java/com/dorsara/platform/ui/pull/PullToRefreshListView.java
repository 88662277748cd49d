package com.dorsara.platform.ui.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.dorsara.pull.lib.PullToRefreshBase;

/**
 * Pull-to-refresh around a ListView; the header lives outside the list, so list positions are
 * the adapter's own.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView lv = new ListView(context, attrs);
		lv.setId(android.R.id.list);
		return lv;
	}

	@Override
	protected boolean isReadyForPull() {
		ListView lv = getRefreshableView();
		if (lv.getFirstVisiblePosition() != 0) {
			return false;
		}
		View first = lv.getChildAt(0);
		return first == null || first.getTop() >= 0;
	}
}
