/*
 * Follows the 个人 tab's service history. The list activity holds a view pager with two pages of
 * records split by status, and each page is a pull-to-refresh list whose position 0 is the header.
 * A tapped record stores its service id in PlatformConstans.OBJECT_MAP and starts the view screen.
 * The view shows the record's fields, rating and a picture grid, and a grid tap starts
 * ImageShowerActivity with the picture's address in the same map.
 */
package com.example.jereh.servicehistory.activity;

import static com.example.jereh.TestSession.await;
import static com.example.jereh.gzltandroid.TabMainActivityTest.open;
import static com.example.jereh.gzltandroid.TabMainActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorsara.platform.constans.PlatformConstans;
import com.example.jereh.TestSession;
import com.example.jereh.gzltandroid.ImageShowerActivity;
import com.example.jereh.gzltandroid.TabMainActivity;
import com.example.jereh.gzltedong.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** service-history-list and service-history-view: the 个人 tab's 服务历史, its two status pages and a record. */
@RunWith(RobolectricTestRunner.class)
public class ServiceHistoryTest {

	@After
	public void stop() {
		TestSession.stop();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static ListView list(View page) {
		// Both pages use the same list id, so the list is looked up within the given page rather
		// than in the whole activity.
		return ((PullToRefreshListView) page.findViewById(R.id.mListView)).getRefreshableView();
	}

	/** Each row's number, item and status (row 0 of the list is the pull-to-refresh header). */
	private static List<String> rows(View page) {
		ListView lv = list(page);
		List<String> l = new ArrayList<String>();
		// Starting at 1 skips the header row; a page holding only the header gives an empty list.
		for (int i = 1; i < lv.getAdapter().getCount(); i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			l.add(text(row, R.id.tv1) + " " + text(row, R.id.tv2) + " " + text(row, R.id.tv3));
		}
		return l;
	}

	/** 个人 → 服务历史, both pages loaded. */
	private static ServiceHistoryListActivity openList() throws Exception {
		TabMainActivity t = open("13800000001");
		tab(t, 1);
		t.findViewById(R.id.list_lay2).performClick();
		ServiceHistoryListActivity a = Robolectric.buildActivity(ServiceHistoryListActivity.class,
				shadowOf(t).getNextStartedActivity()).setup().get();
		final ViewGroup pager = (ViewGroup) a.findViewById(com.valdafen.libpro.R.id.viewPager);
		// The wait needs both pages created and filled: 2 completed records on page 0 and 1
		// cancelled record on page 1.
		await(() -> pager.getChildCount() == 2 && rows(pager.getChildAt(0)).size() == 2 && rows(pager.getChildAt(1)).size() == 1);
		return a;
	}

	private static View page(ServiceHistoryListActivity a, int i) {
		// viewPager comes from the library module's R, and its children are the two status pages
		// in order.
		return ((ViewGroup) a.findViewById(com.valdafen.libpro.R.id.viewPager)).getChildAt(i);
	}

	@Test
	public void listsTheShopsRecordsByStatus() throws Exception {
		ServiceHistoryListActivity a = openList();
		assertEquals(Arrays.asList("FW201604002 换胎 已完成", "FW201604001 补胎 已完成"), rows(page(a, 0)));
		assertEquals(Arrays.asList("FW201604003 道路救援 已取消"), rows(page(a, 1)));
		// Position 2 is the second record on page 0, FW201604001, whose service id is 1.
		list(page(a, 0)).performItemClick(null, 2, 0);
		assertEquals(1, PlatformConstans.OBJECT_MAP.get("Service_History_info_serviceId"));
		assertEquals(ServiceHistoryViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aRecordShowsItsDetailsAndPictures() throws Exception {
		ServiceHistoryListActivity a = openList();
		list(page(a, 0)).performItemClick(null, 2, 0);
		final ServiceHistoryViewActivity v = Robolectric.buildActivity(ServiceHistoryViewActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		// The view is ready once tv1 carries that record's number.
		await(() -> "FW201604001".equals(text(v.getWindow().getDecorView(), R.id.tv1)));
		View d = v.getWindow().getDecorView();
		// The five fields are read in the order tv2, tv3, tv4, tv7, tv5, which is not the order of
		// the id numbers.
		assertEquals("补胎 已完成 2016-04-02 09:10:00 2016-04-02 09:15:00 2016-04-02 10:00:00", text(d, R.id.tv2) + " "
				+ text(d, R.id.tv3) + " " + text(d, R.id.tv4) + " " + text(d, R.id.tv7) + " " + text(d, R.id.tv5));
		// A delta of 0 requires the rating to be exactly 5.
		assertEquals(5f, ((RatingBar) v.findViewById(R.id.ratingBar2)).getRating(), 0);
		GridView grid = (GridView) v.findViewById(R.id.gridView);
		assertEquals(1, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		assertEquals(ImageShowerActivity.class.getName(), shadowOf(v).getNextStartedActivity().getComponent().getClassName());
		// The grid tap puts the picture's address under IMG_URL, and only its path end is checked.
		assertTrue(((String) PlatformConstans.OBJECT_MAP.get("IMG_URL")).endsWith("/upload/service/1.png"));
	}
}
