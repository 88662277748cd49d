/*
 * Builds JEREHBaseViewWithScrollTab with three labels inside a bare activity and checks that a
 * single tab is selected at a time and that the tapped index reaches the activity's stvCallBack.
 */
package com.dorsara.platform.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.valdafen.libpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScrollableTabViewTest {

	/**
	 * Minimal host activity: it only records the last index passed to stvCallBack, so the test can
	 * read it.
	 */
	public static class TabActivity extends Activity {
		Integer called;

		public void stvCallBack(Integer index) {
			called = index;
		}
	}

	/** Tapping a tab of JEREHBaseViewWithScrollTab selects it and calls the activity's stvCallBack. */
	@Test
	public void tabClickReachesStvCallBack() {
		TabActivity act = Robolectric.buildActivity(TabActivity.class).setup().get();
		JEREHBaseViewWithScrollTab stpv = new JEREHBaseViewWithScrollTab(act, new String[] { "所有", "A", "B" }, null);
		// The tab row is the first child of the scrollabletabview container, with one child per
		// label.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) stpv.getView().findViewById(R.id.scrollabletabview)).getChildAt(0);
		assertEquals(3, tabs.getChildCount());
		assertTrue(tabs.getChildAt(0).isSelected());

		tabs.getChildAt(2).performClick();
		assertEquals(Integer.valueOf(2), act.called);
		assertTrue(tabs.getChildAt(2).isSelected());
		assertTrue(!tabs.getChildAt(0).isSelected());
	}
}
