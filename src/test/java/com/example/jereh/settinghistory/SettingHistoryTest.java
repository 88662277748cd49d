/*
 * Covers the 个人 tab's approval records. The list loads a shop's requests under a header row, or
 * shows tempImgPanel when there are none. A row tap stores the request id under SETTINGHISTORY,
 * finishes the list and starts the view screen. The view's return button starts the list again and
 * finishes the view.
 */
package com.example.jereh.settinghistory;

import static com.example.jereh.TestSession.await;
import static com.example.jereh.gzltandroid.TabMainActivityTest.open;
import static com.example.jereh.gzltandroid.TabMainActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.platform.constans.PlatformConstans;
import com.example.jereh.TestSession;
import com.example.jereh.gzltandroid.TabMainActivity;
import com.example.jereh.gzltedong.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** approval-history-list and approval-history-view: the 个人 tab's 审批记录 and one request's details. */
@RunWith(RobolectricTestRunner.class)
public class SettingHistoryTest {

	@After
	public void stop() {
		TestSession.stop();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** 个人 → 审批记录, the requests loaded. */
	private static SettingHistoryActivity openList(String acct) throws Exception {
		TabMainActivity t = open(acct);
		tab(t, 1);
		// list_lay9 on the 个人 tab opens the approval records.
		t.findViewById(R.id.list_lay9).performClick();
		final SettingHistoryActivity a = Robolectric.buildActivity(SettingHistoryActivity.class, shadowOf(t).getNextStartedActivity()).setup().get();
		// The load ends in one of two states, rows beyond the header or the empty panel. The wait
		// accepts either, and each test checks which one it got.
		await(() -> list(a).getAdapter().getCount() > 1 || a.findViewById(R.id.tempImgPanel).getVisibility() == View.VISIBLE);
		return a;
	}

	private static ListView list(SettingHistoryActivity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.mListView)).getRefreshableView();
	}

	/** A row as shown: state, date, reason. */
	private static String row(ListView lv, int position) {
		View row = lv.getAdapter().getView(position, null, lv);
		// The three fields are joined with spaces, so an empty reason leaves a trailing space, as
		// the approved row shows.
		return text(row, R.id.item1) + " " + text(row, R.id.item2) + " " + text(row, R.id.item3);
	}

	@Test
	public void listsTheRequestsNewestFirst() throws Exception {
		SettingHistoryActivity a = openList("13800000001");
		ListView lv = list(a);
		// Three entries means the header and two requests, with the newest at position 1.
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals("审核通过 2016-03-05 10:00 ", row(lv, 1));
		assertEquals("审核不通过 2016-03-01 10:00 店名与营业执照不符", row(lv, 2));
		// Position 2 is the older, refused request, whose id is 1.
		lv.performItemClick(null, 2, 0);
		assertEquals(1, PlatformConstans.OBJECT_MAP.get("SETTINGHISTORY"));
		assertEquals(SettingHistoryViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void aShopWithNoRequestsSeesTheEmptyNote() throws Exception {
		SettingHistoryActivity a = openList("13800000002");
		// Only the header entry remains when the shop has no requests.
		assertEquals(1, list(a).getAdapter().getCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.tempImgPanel).getVisibility());
	}

	@Test
	public void aRequestShowsWhatWasAskedAndGoesBackToTheList() throws Exception {
		SettingHistoryActivity a = openList("13800000001");
		list(a).performItemClick(null, 2, 0);
		final SettingHistoryViewActivity v = Robolectric.buildActivity(SettingHistoryViewActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		final View d = v.getWindow().getDecorView();
		// item2 holds the shop name, so a non-empty item2 shows the view's load has finished.
		await(() -> text(d, R.id.item2).length() > 0);
		// Each expected text pairs with the id at the same index in ids, so the two arrays must
		// keep the same length and order.
		String[] shown = { "设置详情", "审核不通过", "店名与营业执照不符", "东城汽车服务中心", "王强", "周一-周六", "08:00-18:00", "洗车", "营业" };
		int[] ids = { R.id.top_title, R.id.item0_status, R.id.item0_remark, R.id.item2, R.id.item1, R.id.item4, R.id.item5,
				R.id.item7, R.id.item8 };
		for (int i = 0; i < ids.length; i++)
			assertEquals(shown[i], text(d, ids[i]));
		v.findViewById(R.id.returnBtn).performClick();
		// Return starts a new list activity rather than only finishing the view.
		assertEquals(SettingHistoryActivity.class.getName(), shadowOf(v).getNextStartedActivity().getComponent().getClassName());
		assertTrue(v.isFinishing());
	}
}
