package com.example.jereh.tiresale.activity;

import static com.example.jereh.TestSession.await;
import static com.example.jereh.TestSession.next;
import static com.example.jereh.TestSession.settle;
import static com.example.jereh.tiresale.activity.AddTireInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jereh.TestSession;
import com.example.jereh.gzltedong.R;
import com.example.jereh.service.TireSaleControlService;
import com.example.jereh.swipemenu.SwipeLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** tire-sale-list, tire-buy-list, tire-sale-view: the record lists of the sale home (tabs, search, month, swipe to cancel) and a record. */
@RunWith(RobolectricTestRunner.class)
public class TireSaleListActivityTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	@After
	public void stop() {
		TestSession.stop();
	}

	/**
	 * The sale home's tile (lay2 sales, lay3 purchases) opened as the shop. The home tab's tile opens the sale home for
	 * an approved shop; it refuses 13800000002 (not yet approved), whose sale home is opened here as the tile would.
	 */
	private FragmentActivity open(String shop, int tile, Class<? extends FragmentActivity> c) throws Exception {
		TireSaleHomePageActivity home;
		// This shop is not approved, so the home tile refuses it. The test logs it in and builds
		// the sale home directly.
		if (shop.equals("13800000002")) {
			TestSession.login(ctx, shop);
			home = Robolectric.buildActivity(TireSaleHomePageActivity.class).setup().get();
		} else
			home = TireSaleHomePageActivityTest.home(shop);
		home.findViewById(tile).performClick();
		return next(home, c);
	}

	/** Taps tab i (0 已完成, 1 待确认) and gives its page (FragmentPagerAdapter tags page fragments by pager id and position). */
	private static View tab(FragmentActivity a, int i) {
		((ViewGroup) ((ViewGroup) a.findViewById(R.id.moretab_indicator)).getChildAt(0)).getChildAt(i).performClick();
		// Idling lets the pager switch pages and create the fragment before the tag lookup.
		shadowOf(Looper.getMainLooper()).idle();
		// The lookup only finds pages tagged "android:switcher:<pager id>:<position>". With
		// another adapter type it returns null.
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + com.valdafen.libpro.R.id.viewPager + ":" + i).getView();
	}

	private static ListView list(View page) {
		return ((PullToRefreshListView) page.findViewById(R.id.mListView)).getRefreshableView();
	}

	/** The page's rows as shown: order number and count lines. */
	private static List<String> rows(View page) {
		ListView l = list(page);
		List<String> rows = new ArrayList<String>();
		// Starts after the header views, so the rows begin at the first order.
		for (int i = l.getHeaderViewsCount(); i < l.getAdapter().getCount(); i++) {
			View row = l.getAdapter().getView(i, null, l);
			rows.add(text(row, R.id.item1) + " " + text(row, R.id.item2));
		}
		return rows;
	}

	private static void showsRows(final View page, String... expected) throws Exception {
		// Waits for an exact match. With no expected rows it waits for an empty list.
		await(() -> rows(page).equals(Arrays.asList(expected)));
	}

	/** The laid-out row i of the page, dragged from its right end to the left. */
	private static SwipeLayout swipe(View page, int i) {
		ListView l = list(page);
		// getChildAt counts only the laid-out rows from the first visible one, so the first
		// visible position is subtracted.
		SwipeLayout row = (SwipeLayout) l.getChildAt(l.getHeaderViewsCount() + i - l.getFirstVisiblePosition());
		long t = SystemClock.uptimeMillis();
		// The drag starts 10 px in from the right edge, at half the row's height.
		float x = row.getWidth() - 10, y = row.getHeight() / 2f;
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Five moves of 60 px, 10 ms apart, end 300 px to the left, where the ACTION_UP lands.
		for (int k = 1; k <= 5; k++)
			row.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, x - k * 60, y, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - 300, y, 0));
		// 300 ms lets the row settle so that its translation is final.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		return row;
	}

	/** Taps the row's uncovered cancel button and confirms; gives the toast shown. */
	private static String cancel(SwipeLayout row) throws Exception {
		// The old toast is cleared so that await sees only this cancel's toast.
		ShadowToast.reset();
		row.findViewById(R.id.trash).performClick();
		// The trash button only asks. Confirming performs the cancel.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		await(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void salesShowByTabSearchAndMonthAndAWaitingOneIsCancelledBySwiping() throws Exception {
		FragmentActivity a = open("13800000001", R.id.lay2, TireSaleListActivity.class);
		assertEquals("销售记录", text(a.getWindow().getDecorView(), R.id.top_title));
		View done = tab(a, 0);
		showsRows(done, "订单号：XS201605031 销售数量：1条");
		// opening the month panel loads the list too: that load lands before a month is tapped (the two would race
		// through the fragment's one result field)
		settle(() -> done.findViewById(R.id.selectMonth).performClick());
		// m6 is a month with no sales, so the list empties and the empty panel shows.
		done.findViewWithTag("m6").performClick();
		showsRows(done);
		assertEquals(View.VISIBLE, done.findViewById(R.id.tempImgPanel).getVisibility());
		settle(() -> done.findViewById(R.id.selectMonth).performClick());
		done.findViewWithTag("m5").performClick();
		showsRows(done, "订单号：XS201605031 销售数量：1条");
		View waiting = tab(a, 1);
		showsRows(waiting, "订单号：XS201606123 销售数量：2条", "订单号：XS201606102 销售数量：1条");
		((TextView) waiting.findViewById(R.id.search_text)).setText("0610");
		waiting.findViewById(R.id.searchBtn).performClick();
		showsRows(waiting, "订单号：XS201606102 销售数量：1条");
		SwipeLayout row = swipe(waiting, 0);
		// A negative translation means the surface slid left and uncovered the trash button.
		assertTrue(row.getSurfaceView().getTranslationX() < 0);
		assertEquals("取消成功", cancel(row));
		// The cancelled sale leaves the waiting list.
		showsRows(waiting, "订单号：XS201606123 销售数量：2条");
		// a done sale does not slide
		assertEquals(0f, swipe(tab(a, 0), 0).getSurfaceView().getTranslationX(), 0f);
	}

	@Test
	public void aSaleTheBuyerConfirmedMeanwhileIsNotCancelled() throws Exception {
		FragmentActivity a = open("13800000001", R.id.lay2, TireSaleListActivity.class);
		View waiting = tab(a, 1);
		showsRows(waiting, "订单号：XS201606123 销售数量：2条", "订单号：XS201606102 销售数量：1条");
		SwipeLayout row = swipe(waiting, 0);
		// Sale 3 is confirmed as the buyer after the swipe and before the cancel. The refused
		// cancel shows the generic network toast.
		TireSaleControlService.submitTireInfoFromShop(ctx, 3);
		assertEquals("当前网络不可用，请检查您的网络设置", cancel(row));
	}

	@Test
	public void purchasesShowTheirRecordsAndARowOpensTheRecord() throws Exception {
		// This shop buys here. It is the buyer in the sale listed under 待确认.
		FragmentActivity a = open("13800000002", R.id.lay3, TireBuyListActivity.class);
		assertEquals("购买记录", text(a.getWindow().getDecorView(), R.id.top_title));
		View waiting = tab(a, 1);
		showsRows(waiting, "订单号：XS201606123 购买数量：2条");
		ListView l = list(waiting);
		((SwipeLayout) l.getAdapter().getView(l.getHeaderViewsCount(), null, l)).getSurfaceView().performClick();
		final Activity v = next(a, TireSaleViewActivity.class);
		await(() -> text(v.getWindow().getDecorView(), R.id.item1).length() > 0);
		View root = v.getWindow().getDecorView();
		assertEquals("购买详情 NO.XS201606123 待确认 2016-06-12 14:00", text(root, R.id.top_title) + " " + text(root, R.id.item1) + " "
				+ text(root, R.id.item2) + " " + text(root, R.id.item3));
		ListView tires = (ListView) v.findViewById(R.id.listView);
		View tire = tires.getAdapter().getView(0, null, tires);
		assertEquals("T0903 6", text(tire, R.id.item1) + " " + text(tire, R.id.item5));
	}
}
