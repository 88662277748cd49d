/*
 * Fills a horizontal row with the tab views an IndicatorAdapter builds, one child per tab at the
 * same index, so a child's index is its tab position. A tap only reports its position to the
 * item-selected listener. The owner must call setCurrentItem, which marks that tab selected, sends
 * every tab a transition percent and scrolls the row to centre the tab. While a pager moves,
 * onPageScrolled passes its offset to transition so the listener can blend the two tabs in
 * between.
 */
package com.example.jereh.transition;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.example.jereh.tool.Indicator;

/**
 * Tabs in a row that share the width equally, or scroll sideways when they do not fit.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
	/**
	 * The adapter's tabs in order: setCurrentItem and transition both look tabs up by child index.
	 */
	private LinearLayout tabs;
	private OnItemSelectedListener onItemSelectedListener;
	private OnTransitionListener onTransitionListener;
	/**
	 * Kept so a new adapter re-applies the same selection. It is not clamped: an index past the
	 * tabs selects none and skips the scroll, because getChildAt returns null.
	 */
	private int currentItem;

	public ScrollIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		tabs = new LinearLayout(context);
		// WRAP_CONTENT width lets the row grow past the view's width, which is what lets it
		// scroll.
		addView(tabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setAdapter(IndicatorAdapter adapter) {
		// Old tabs are dropped first, so calling setAdapter again replaces the tabs rather than
		// adding more.
		tabs.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each click listener captures its own copy of the loop index.
			final int position = i;
			View tab = adapter.getViewForTab(i, null, tabs);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemSelectedListener != null) {
						onItemSelectedListener.onItemSelected(position);
					}
				}
			});
			// Zero width with weight 1 gives each tab an equal share of the leftover width.
			tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		setCurrentItem(currentItem);
	}

	@Override
	public void setOnItemSelectListener(OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	@Override
	public void setOnTransitionListener(OnTransitionListener listener) {
		onTransitionListener = listener;
	}

	@Override
	public void setCurrentItem(int item) {
		currentItem = item;
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).setSelected(i == item);
		}
		// With offset 0, the selected tab gets percent 1 and every other tab gets 0.
		transition(item, 0);
		View tab = tabs.getChildAt(item);
		if (tab != null) {
			// Example: the view is 400 wide and the tab has left 600 and width 100, so the target
			// is 600 - 150 = 450, and the tab appears at 150..250. HorizontalScrollView clamps the
			// target to its scroll range.
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}

	@Override
	public int getCurrentItem() {
		return currentItem;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		transition(position, positionOffset);
	}

	/** The tab at position is (1 - offset) selected, the next one offset. */
	private void transition(int position, float offset) {
		// With no listener there is nothing to tell, so the loop is skipped.
		if (onTransitionListener == null) {
			return;
		}
		for (int i = 0; i < tabs.getChildCount(); i++) {
			// Example: position 2 with offset 0.25 gives tab 2 a percent of 0.75, tab 3 a percent
			// of 0.25, and all other tabs 0.
			float percent = i == position ? 1 - offset : i == position + 1 ? offset : 0;
			onTransitionListener.onTransition(tabs.getChildAt(i), i, percent);
		}
	}
}
