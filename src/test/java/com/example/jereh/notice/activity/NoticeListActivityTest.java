/*
 * Checks the notice screens reached from the home tab's more link. The list loads its first page,
 * and a row tap stores the notice key in PlatformConstans.OBJECT_MAP and starts the view. A footer
 * tap appends the next page, and the search box filters by keyword. This list's pull-to-refresh
 * class differs from the help tests' one: data rows start at position 0, with the load-more footer
 * after them.
 */
package com.example.jereh.notice.activity;

import static com.example.jereh.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.pull.PullToRefreshListView;
import com.example.jereh.TestSession;
import com.example.jereh.gzltandroid.TabMainActivity;
import com.example.jereh.gzltandroid.TabMainActivityTest;
import com.example.jereh.gzltedong.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** notice-list and notice-view: opened from home's 更多, paged by the footer, searched by keyword. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListActivityTest {

	@After
	public void stop() {
		TestSession.stop();
	}

	private static int rows(ListView lv) {
		// Counts data rows only, leaving out the footer that the adapter wraps.
		return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The home tab's 更多, tapped as the shop. */
	private static NoticeListActivity notices(String shop) throws Exception {
		TabMainActivity home = TabMainActivityTest.open(shop);
		home.findViewById(R.id.more_notice).performClick();
		return Robolectric.buildActivity(NoticeListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	@Test
	public void homeMoreListsNoticesAndARowShowsTheNotice() throws Exception {
		NoticeListActivity list = notices("13800000001");
		// No header precedes the rows in this list, so position 0 is the first notice.
		final ListView lv = ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView();
		await(() -> rows(lv) == 2);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("五一假期服务安排", text(row, R.id.item1));
		assertEquals("假期照常营业", text(row, R.id.item3));
		assertEquals("2016-04-28", text(row, R.id.item2));
		lv.performItemClick(row, 0, 0);
		// Tapping the first notice stores its key 2 for the view screen.
		assertEquals(2, PlatformConstans.OBJECT_MAP.get("NOTICE_LIST_KEYID"));
		final NoticeViewActivity view = Robolectric.buildActivity(NoticeViewActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		// item3 holds the notice body, so a non-empty item3 shows the view's load has finished.
		await(() -> text(view.getWindow().getDecorView(), R.id.item3).length() > 0);
		assertEquals("五一假期服务安排", text(view.getWindow().getDecorView(), R.id.item1));
		assertEquals("五一假期期间各网点照常营业。", text(view.getWindow().getDecorView(), R.id.item3));
	}

	@Test
	public void footerAppendsTheNextPageAndKeywordsFilter() throws Exception {
		NoticeListActivity list = notices("13800000002");
		final ListView lv = ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView();
		// Shop 13800000002 has 11 notices. The first page holds 10, and position 10 is the footer
		// reporting 1 left.
		await(() -> rows(lv) == 10);
		View footer = lv.getAdapter().getView(10, null, lv);
		assertEquals("剩余1条记录,点击加载更多...", text(footer, R.id.bt_load));
		footer.performClick();
		await(() -> rows(lv) == 11);
		// The next page is appended at the end, so the first row is unchanged and position 10 now
		// holds the 11th notice.
		assertEquals("西城店第9期培训", text(lv.getAdapter().getView(0, null, lv), R.id.item1));
		assertEquals("新版积分规则", text(lv.getAdapter().getView(10, null, lv), R.id.item1));

		EditText keyword = (EditText) list.findViewById(R.id.search_text);
		keyword.setText("第9期");
		list.findViewById(R.id.searchBtn).performClick();
		await(() -> rows(lv) == 1);
		// Clearing the text alone brings back the first 10 rows, with no search tap.
		keyword.setText("");
		await(() -> rows(lv) == 10);
		list.findViewById(R.id.searchBtn).performClick();
		// The empty-keyword toast uses its own view, so its text is read from that TextView rather
		// than through getTextOfLatestToast.
		assertEquals("请输入查询关键字", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
	}
}
