/*
 * Checks the item texts of the numeric and week day wheel adapters. It also drags a cyclic
 * WheelView: a short drag falls back to the current item, while a full item's drag passes from the
 * last item to the first. The changed and scrolling listeners must fire in a fixed order.
 */
package com.example.jereh.wheelview;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.example.jereh.wheelview.adapter.NumericWheelAdapter;
import com.example.jereh.wheelview.adapter.WeekDayWheelAdapter;
import com.example.jereh.wheelview.adapter.WheelViewAdapter;
import com.example.jereh.wheelview.listener.OnWheelChangedListener;
import com.example.jereh.wheelview.listener.OnWheelScrollListener;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
	private Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * Builds the item view with no convert view or parent and reads it as a TextView.
	 */
	private static String text(WheelViewAdapter adapter, int index) {
		return ((TextView) adapter.getItem(index, null, null)).getText().toString();
	}

	/** The time dialog reads the wheel index as the hour and minute, and as the week day 0 = 周一. */
	@Test
	public void itemsOfTheTimeAndWeekWheels() {
		// 0 to 23 gives 24 items, each the value formatted by %02d with the label appended, so
		// index 9 reads 09 时.
		NumericWheelAdapter hours = new NumericWheelAdapter(ctx, 0, 23, "%02d");
		hours.setLabel(" 时");
		assertEquals(24, hours.getItemsCount());
		assertEquals("00 时", text(hours, 0));
		assertEquals("09 时", text(hours, 9));
		assertEquals("23 时", text(hours, 23));
		// Seven items for the values 1 to 7; index 0 shows 周一 and index 6 shows 周日.
		WeekDayWheelAdapter days = new WeekDayWheelAdapter(ctx, 1, 7, "%02d");
		assertEquals(7, days.getItemsCount());
		assertEquals("周一", text(days, 0));
		assertEquals("周四", text(days, 3));
		assertEquals("周日", text(days, 6));
	}

	@Test
	public void draggingTurnsACyclicWheel() {
		WheelView wheel = new WheelView(ctx, null);
		NumericWheelAdapter hours = new NumericWheelAdapter(ctx, 0, 23, "%02d");
		wheel.setViewAdapter(hours);
		wheel.setCyclic(true);
		wheel.setCurrentItem(23);
		wheel.setVisibleItems(7);
		// An unspecified height lets the wheel pick its own for seven rows. If it measured 350,
		// itemHeight would be 50, so the first drag moves 16 pixels and the second 50.
		wheel.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		wheel.layout(0, 0, 200, wheel.getMeasuredHeight());
		int itemHeight = wheel.getMeasuredHeight() / 7;
		final List<String> events = new ArrayList<String>();
		wheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView w, int oldValue, int newValue) {
				events.add(oldValue + ">" + newValue);
			}
		});
		wheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView w) {
				events.add("start");
			}

			@Override
			public void onScrollingFinished(WheelView w) {
				events.add("end");
			}
		});

		// a third of an item falls back; one item up passes 23 to 0
		drag(wheel, 200, 200 - itemHeight / 3);
		assertEquals(23, wheel.getCurrentItem());
		drag(wheel, 200, 200 - itemHeight);
		assertEquals(0, wheel.getCurrentItem());
		assertEquals(Arrays.asList("start", "end", "start", "23>0", "end"), events);
	}

	/**
	 * Ten even moves, then a repeat of the end point 200 ms later and the up 100 ms after, so the
	 * finger rests before release.
	 */
	private static void drag(WheelView wheel, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			wheel.onTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
		}
		wheel.onTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_MOVE, 100, toY, 0));
		wheel.onTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, toY, 0));
	}
}
