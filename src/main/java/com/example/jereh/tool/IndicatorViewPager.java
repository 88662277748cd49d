/*
 * Keeps a tab Indicator and a ViewPager in step. A tab click turns the pager without animation;
 * the pager's page-selected callback then marks the tab and tells the optional listener the
 * previous and new index, so tab selection always follows the pager. Drag offsets are passed
 * straight to the indicator. One IndicatorFragmentPagerAdapter serves both sides, tab views
 * through Indicator.IndicatorAdapter and fragments through a wrapped FragmentPagerAdapter, with
 * one shared count.
 */
package com.example.jereh.tool;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Binds a tab Indicator to a ViewPager: a tab click turns the page, a page change selects the tab.
 */
public class IndicatorViewPager {
	private Indicator indicator;
	private ViewPager viewPager;
	private OnIndicatorPageChangeListener onIndicatorPageChangeListener;

	public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
		this.indicator = indicator;
		this.viewPager = viewPager;
		indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
			@Override
			public void onItemSelected(int select) {
				// Clicking a tab jumps straight to the page.
				setCurrentItem(select, false);
			}
		});
		// This replaces any page change listener set on the pager before; setting another one
		// later stops the tabs following the pages.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				IndicatorViewPager.this.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				// Read before the indicator is updated, so the listener gets the tab that was
				// selected until now.
				int pre = IndicatorViewPager.this.indicator.getCurrentItem();
				IndicatorViewPager.this.indicator.setCurrentItem(position);
				if (onIndicatorPageChangeListener != null) {
					onIndicatorPageChangeListener.onIndicatorPageChange(pre, position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
		indicator.setAdapter(adapter);
		// The pager gets the wrapped adapter, whose count is the same as the tabs'.
		viewPager.setAdapter(adapter.pagerAdapter);
	}

	public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener onIndicatorPageChangeListener) {
		this.onIndicatorPageChangeListener = onIndicatorPageChangeListener;
	}

	/** Turns the pager; its page change then selects the tab. */
	public void setCurrentItem(int item, boolean smoothScroll) {
		viewPager.setCurrentItem(item, smoothScroll);
	}

	public static interface OnIndicatorPageChangeListener {
		void onIndicatorPageChange(int preItem, int currentItem);
	}

	/** Gives the tab views and the pages' fragments. */
	public static abstract class IndicatorFragmentPagerAdapter implements Indicator.IndicatorAdapter {
		/**
		 * Delegates to the outer adapter, so pages and tabs always count the same.
		 */
		private FragmentPagerAdapter pagerAdapter;

		public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
			pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
				@Override
				public Fragment getItem(int position) {
					return getFragmentForPage(position);
				}

				@Override
				public int getCount() {
					return IndicatorFragmentPagerAdapter.this.getCount();
				}
			};
		}

		/**
		 * FragmentPagerAdapter calls this only when its fragment manager holds no fragment for
		 * that position yet.
		 */
		public abstract Fragment getFragmentForPage(int position);
	}
}
