/*
 * Checks that IndicatorViewPager keeps a ScrollIndicatorView and a ViewPager in step. A tab click
 * turns the pager, a pager change selects the tab, and the page change listener hears each change
 * as previous>current. The transition listener colours the selected tab. Pages are LazyFragments
 * that count their lazy builds, so the test can see that a page not yet shown is not built.
 */
package com.example.jereh.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jereh.fragment.LazyFragment;
import com.example.jereh.listener.OnTransitionTextListener;
import com.example.jereh.transition.ScrollIndicatorView;

@RunWith(RobolectricTestRunner.class)
public class IndicatorViewPagerTest {

	/**
	 * Public and static so the fragment manager can recreate it through its empty constructor;
	 * created counts the lazy builds of this page.
	 */
	public static class Page extends LazyFragment {
		int created;

		@Override
		protected void onCreateViewLazy(Bundle savedInstanceState) {
			super.onCreateViewLazy(savedInstanceState);
			created++;
			setContentView(new TextView(getActivity()));
		}
	}

	@Test
	public void tabClickAndPageChangeFollowEachOther() {
		final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ScrollIndicatorView indicator = new ScrollIndicatorView(activity, null);
		ViewPager pager = new ViewPager(activity);
		// Fragment pages are attached to their container by view id, so the pager needs one.
		pager.setId(0x7f7f0001);
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(indicator, new LinearLayout.LayoutParams(480, 60));
		root.addView(pager, new LinearLayout.LayoutParams(480, 600));
		activity.setContentView(root);

		// Selected tab red, every other tab black, as the colour checks below expect.
		indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(Color.RED, Color.BLACK));
		IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, pager);
		final List<String> changes = new ArrayList<String>();
		indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
			@Override
			public void onIndicatorPageChange(int preItem, int currentItem) {
				changes.add(preItem + ">" + currentItem);
			}
		});
		final Page[] pages = {new Page(), new Page(), new Page()};
		// Tabs are collected in creation order and read as tabs.get(i) for tab i, which holds as
		// long as the indicator asks for each tab once, in position order.
		final List<TextView> tabs = new ArrayList<TextView>();
		indicatorViewPager.setAdapter(new IndicatorViewPager.IndicatorFragmentPagerAdapter(activity.getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public View getViewForTab(int position, View convertView, ViewGroup container) {
				TextView tab = new TextView(activity);
				tabs.add(tab);
				return tab;
			}

			@Override
			public Fragment getFragmentForPage(int position) {
				return pages[position];
			}
		});
		// Measures and lays out the root by hand at 480 by 660, the indicator's 60 plus the
		// pager's 600, so the pager builds its first page before the checks.
		root.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(660, MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 660);

		// only the shown page is built; the tab of page 0 is marked
		assertEquals(1, pages[0].created);
		assertEquals(0, pages[1].created);
		assertEquals(Color.RED, tabs.get(0).getCurrentTextColor());
		assertEquals(Color.BLACK, tabs.get(1).getCurrentTextColor());

		// a tab click turns the page
		tabs.get(1).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(1, indicator.getCurrentItem());
		assertEquals(1, pages[1].created);
		assertEquals(Color.BLACK, tabs.get(0).getCurrentTextColor());
		assertEquals(Color.RED, tabs.get(1).getCurrentTextColor());

		// a page change selects the tab
		pager.setCurrentItem(2);
		assertEquals(2, indicator.getCurrentItem());
		assertTrue(tabs.get(2).isSelected());
		assertEquals(Arrays.asList("0>1", "1>2"), changes);
	}
}
