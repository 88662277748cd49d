package com.example.jereh.tool;

import android.view.View;
import android.view.ViewGroup;

/**
 * A row of tab views; IndicatorViewPager ties it to a ViewPager.
 */
public interface Indicator {

	void setAdapter(IndicatorAdapter adapter);

	void setOnItemSelectListener(OnItemSelectedListener listener);

	void setOnTransitionListener(OnTransitionListener listener);

	/** Marks the tab as selected; the page is not moved. */
	void setCurrentItem(int item);

	int getCurrentItem();

	/** Follows the pager while it is dragged, so the tabs change gradually. */
	void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

	interface IndicatorAdapter {
		/**
		 * IndicatorFragmentPagerAdapter uses this count for the pages as well, so tabs and pages
		 * match one to one.
		 */
		int getCount();

		View getViewForTab(int position, View convertView, ViewGroup container);
	}

	/** A tab was clicked. */
	interface OnItemSelectedListener {
		/**
		 * select is the position of the clicked tab.
		 */
		void onItemSelected(int select);
	}

	/** selectPercent: 1 for the selected tab, 0 for the others, in between while paging. */
	interface OnTransitionListener {
		void onTransition(View tabItemView, int position, float selectPercent);
	}
}
