/*
 * Turns a list of titles into tab views, building a fresh TextView for each position on every
 * request.
 */
package com.dorsara.platform.base.slidemenu.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.valdafen.libpro.R;

import java.util.List;

/**
 * Supplies one tab view (slidingmenu_tabs) per title to a ScrollableTabView.
 */
public class ScrollingTabsAdapter {

	private final Activity act;
	private final String[] titles;

	public ScrollingTabsAdapter(Activity act, int arraysId) {
		this(act, act.getResources().getStringArray(arraysId));
	}

	public ScrollingTabsAdapter(Activity act, String[] titles) {
		this.act = act;
		this.titles = titles;
	}

	/**
	 * Copies the list into an array, so later changes to the list do not reach the tabs.
	 */
	public ScrollingTabsAdapter(Activity act, List<String> titles) {
		this(act, titles.toArray(new String[titles.size()]));
	}

	public int getCount() {
		return titles.length;
	}

	public View getView(int position) {
		// The layout's root must be a TextView or the cast fails; a position outside titles
		// throws.
		TextView tab = (TextView) act.getLayoutInflater().inflate(R.layout.slidingmenu_tabs, null);
		tab.setText(titles[position]);
		return tab;
	}
}
