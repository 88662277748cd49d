/*
 * Drives the notice screens under Robolectric against the stub server. One test saves a "notice"
 * operation row in the local database before opening the list; the other opens the list with no
 * such row. With the row, the test fills the list, filters it through the search box and clears
 * the filter again. A tapped row's intent then starts NoticeViewActivity, whose single attachment
 * is downloaded to external storage. Each test starts the stub server first, and TestSession.stop
 * ends the session after it.
 */
package com.dorsara.system.helper.activity;

import static com.example.jereh.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.ui.pull.PullToRefreshListView;
import com.dorsara.system.model.PhoneCommSystemUserAuth;
import com.example.jereh.TestSession;
import com.valdafen.libpro.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** notices: the list (nothing opens it in the program; started here with no extras), a notice, its attachment. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

	@Before
	public void start() throws Exception {
		StubServer.start();
	}

	@After
	public void stop() {
		TestSession.stop();
	}

	/**
	 * Counts only the data rows: the list's adapter is a HeaderViewListAdapter, whose own count
	 * also includes any header and footer views, so the wrapped adapter is asked instead.
	 */
	private static int rows(ListView lv) {
		return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * The layout holds a PullToRefreshListView, and the rows live in the plain ListView it wraps.
	 */
	private static ListView list(NoticeListActivity act) {
		return ((PullToRefreshListView) act.findViewById(R.id.listview)).getRefreshableView();
	}

	@Test
	public void listedWithTheRightAndAnAttachmentDownloads() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		PhoneCommSystemUserAuth auth = new PhoneCommSystemUserAuth();
		// With this row saved the list fills with two notices; withoutTheRightNothingIsAsked opens
		// the same screen without it and sees zero rows.
		auth.setOperation("notice");
		auth.setBussinessNo("1101038");
		JEREHDBService.saveOrUpdate(ctx, auth);
		NoticeListActivity act = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
		final ListView lv = list(act);
		await(() -> rows(lv) == 2);
		// The first row's three text views hold the first notice's title, date and summary.
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("系统升级通知", text(row, R.id.item1));
		assertEquals("2016-05-09", text(row, R.id.item2));
		assertEquals("本周六晚系统升级，详见附件。", text(row, R.id.item3));
		((EditText) act.findViewById(R.id.search_text)).setText("五一");
		act.findViewById(R.id.searchBtn).performClick();
		await(() -> rows(lv) == 1);
		assertEquals("五一假期安排", text(lv.getAdapter().getView(0, null, lv), R.id.item1));
		((EditText) act.findViewById(R.id.search_text)).setText("");
		await(() -> rows(lv) == 2);

		// The row click records a start intent on the list activity, and NoticeViewActivity is
		// built from that intent so it gets whatever extras the list put in.
		lv.performItemClick(row, 0, 0);
		final NoticeViewActivity view = Robolectric.buildActivity(NoticeViewActivity.class,
				shadowOf(act).getNextStartedActivity()).setup().get();
		assertEquals("系统升级通知", text(view.getWindow().getDecorView(), R.id.title));
		assertEquals("2016-05-09", text(view.getWindow().getDecorView(), R.id.comfirmDate));
		final ViewGroup annex = (ViewGroup) view.findViewById(R.id.annex);
		// The annex panel gains its attachment view only after loading, so the test waits for one
		// child; that child holds the icon at index 0 and the name with size at index 1.
		await(() -> annex.getChildCount() == 1);
		final ViewGroup att = (ViewGroup) annex.getChildAt(0);
		assertEquals("升级说明.txt(0.0KB)", ((TextView) att.getChildAt(1)).getText().toString());
		assertEquals(R.drawable.icon_down, shadowOf(((ImageView) att.getChildAt(0)).getDrawable()).getCreatedFromResId());
		// Tapping the attachment downloads it, and the icon switching from icon_down to
		// icon_localfile marks the end. After that, the file under qlm_erp/notice must match the
		// stub server's file in length.
		att.performClick();
		await(() -> shadowOf(((ImageView) att.getChildAt(0)).getDrawable()).getCreatedFromResId() == R.drawable.icon_localfile);
		File got = new File(Environment.getExternalStorageDirectory(), "qlm_erp/notice/upgrade.txt");
		assertEquals(new File("stubs/server/upload/notice/upgrade.txt").length(), got.length());
	}

	@Test
	public void withoutTheRightNothingIsAsked() throws Exception {
		final NoticeListActivity act = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
		// Without the auth row the tempImgPanel shows, and the list stays at zero rows.
		await(() -> act.findViewById(R.id.tempImgPanel).isShown());
		assertEquals(0, rows(list(act)));
	}
}
