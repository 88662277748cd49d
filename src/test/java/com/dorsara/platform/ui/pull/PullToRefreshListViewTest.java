/*
 * Drives a PullToRefreshListView with synthetic touch events and reads its header tip text to
 * follow the pull, release, refreshing and reset states, counting onRefresh calls along the way.
 */
package com.dorsara.platform.ui.pull;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorsara.pull.lib.PullToRefreshBase;
import com.valdafen.libpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

	/**
	 * Sends one MotionEvent at x 100 and the given y, then recycles it, since obtain takes events
	 * from a shared pool.
	 */
	private static void touch(View v, int action, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent ev = MotionEvent.obtain(now, now, action, 100, y, 0);
		v.dispatchTouchEvent(ev);
		ev.recycle();
	}

	/** A pull past the header and release refreshes once; onRefreshComplete puts the header back. */
	@Test
	public void pullRefreshesAndCompleteResets() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		PullToRefreshListView v = new PullToRefreshListView(act, null);
		final int[] refreshes = { 0 };
		v.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshes[0]++;
			}
		});
		// The view is never added to the activity's window, so it gets its 480x800 size only
		// through this explicit measure and layout.
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 800);
		TextView tips = (TextView) v.findViewById(R.id.head_tipsTextView);

		// A 50-pixel drag (y 10 to 60) stays short of a refresh, so the release does not call
		// onRefresh.
		touch(v, MotionEvent.ACTION_DOWN, 10);
		touch(v, MotionEvent.ACTION_MOVE, 40);
		touch(v, MotionEvent.ACTION_MOVE, 60);
		touch(v, MotionEvent.ACTION_UP, 60);
		assertEquals("a short pull does not refresh", 0, refreshes[0]);

		touch(v, MotionEvent.ACTION_DOWN, 10);
		touch(v, MotionEvent.ACTION_MOVE, 40);
		// A drag to y 400 goes far enough that the header shows the release label before the
		// finger lifts.
		touch(v, MotionEvent.ACTION_MOVE, 400);
		assertEquals(act.getString(R.string.pull_to_refresh_release_label), tips.getText().toString());
		touch(v, MotionEvent.ACTION_UP, 400);
		assertEquals(1, refreshes[0]);
		assertEquals(act.getString(R.string.pull_to_refresh_refreshing_label), tips.getText().toString());

		// onRefreshComplete returns the header to its pull label.
		v.onRefreshComplete();
		assertEquals(act.getString(R.string.pull_to_refresh_pull_label), tips.getText().toString());
		// The last-refresh line is the lasttime resource string with the given time filled in.
		v.setLastRefreshTime("2020-05-01 14:03:09");
		assertEquals(act.getString(R.string.pull_to_refresh_lasttime_text, "2020-05-01 14:03:09"),
				((TextView) v.findViewById(R.id.head_lastUpdatedTextView)).getText().toString());
	}
}
