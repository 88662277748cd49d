/*
 * Covers the forum list opened from the home tile 朋友圈 and the member's own thread list. forum
 * builds the screen from the intent that TradeInfoListActivityTest.tile captures and waits for
 * rows, so callers see a loaded first channel. Rows, tabs and lists are read through the trade
 * list test's helpers, which rely on the same listview and tab strip ids. Each tap hands its
 * choice to the next screen through PlatformConstans.OBJECT_MAP keys, and the tests read those
 * back right after the click.
 */
package com.dorsara.system.buss.activity;

import static com.dorsara.system.buss.activity.TradeInfoDetailActivityTest.loggedIn;
import static com.dorsara.system.buss.activity.TradeInfoListActivityTest.list;
import static com.dorsara.system.buss.activity.TradeInfoListActivityTest.row;
import static com.dorsara.system.buss.activity.TradeInfoListActivityTest.rows;
import static com.dorsara.system.buss.activity.TradeInfoListActivityTest.tab;
import static com.dorsara.system.buss.activity.TradeInfoListActivityTest.text;
import static com.example.jereh.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.buss.entity.PhoneBbsThread;
import com.example.jereh.TestSession;
import com.valdafen.libpro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** bbs-list and bbs-mine: the forum of the home tile 朋友圈, and the member's own threads. */
@RunWith(RobolectricTestRunner.class)
public class BbsThreadListActivityTest {

	@Before
	public void start() throws Exception {
		StubServer.start();
	}

	@After
	public void stop() {
		CustomApplication.getInstance().setVip(null);
		TestSession.stop();
	}

	/** As the home tile 朋友圈 opens it, its first channel shown. */
	static BbsThreadListActivity forum() throws Exception {
		// tile clears OBJECT_MAP and clicks the tile on a loaded home, so every forum starts from
		// an empty shared map.
		final BbsThreadListActivity a = Robolectric.buildActivity(BbsThreadListActivity.class, TradeInfoListActivityTest.tile("朋友圈")).setup().get();
		// rows reads 0 while the listview is absent, so this also waits for the layout.
		await(() -> rows(a) > 0);
		return a;
	}

	static String started(android.app.Activity a) {
		// getNextStartedActivity removes the intent from the started queue, so each call returns a
		// given start only once.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void listsThreadsByChannel() throws Exception {
		final BbsThreadListActivity a = forum();
		assertEquals("社区", text(a, R.id.top_title));
		assertEquals("我的帖子", text(a, R.id.tvBtnSubmit));
		// pinned first, then by last reply
		assertEquals(2, rows(a));
		assertEquals("挖掘机保养经验", row(a, 0, R.id.item3));
		assertEquals("1", row(a, 0, R.id.item5));
		assertEquals(View.VISIBLE, list(a).getAdapter().getView(0, null, list(a)).findViewById(R.id.item11).getVisibility());
		assertEquals("装载机轮胎怎么选", row(a, 1, R.id.item3));

		tab(a, 1);
		// Waiting on the title as well as the count makes sure the one row belongs to the new
		// channel.
		await(() -> rows(a) == 1 && row(a, 0, R.id.item3).equals("液压泵异响怎么办"));
		// Tab 1 stores channel 2 under CNTID, and the add button later passes the same 2 as
		// CHANNELID.
		assertEquals(2, PlatformConstans.OBJECT_MAP.get("CNTID"));
		list(a).performItemClick(null, 0, 0);
		assertEquals(BbsThreadDetailActivity.class.getName(), started(a));
		// The tapped row's thread object is put under BBS_THREAD for the detail screen to read.
		assertEquals(3, ((PhoneBbsThread) PlatformConstans.OBJECT_MAP.get("BBS_THREAD")).getThreadId());
		a.findViewById(R.id.btnAdd).performClick();
		assertEquals(BbsTheadSubmintActivity.class.getName(), started(a));
		assertEquals(2, PlatformConstans.OBJECT_MAP.get("CHANNELID"));
	}

	@Test
	public void listsMyThreadsAfterLogin() throws Exception {
		BbsThreadListActivity a = forum();
		a.findViewById(R.id.tvBtnSubmit).performClick();
		Intent mine = shadowOf(a).getNextStartedActivity();
		BbsThreadMineListActivity m0 = Robolectric.buildActivity(BbsThreadMineListActivity.class, mine).setup().get();
		// The mine screen first sent the guest to login; the intent loggedIn returns is built as a
		// second mine screen with zhangsan signed in.
		final BbsThreadMineListActivity m = Robolectric.buildActivity(BbsThreadMineListActivity.class, loggedIn(m0)).setup().get();
		await(() -> rows(m) == 1 && row(m, 0, R.id.item3).equals("装载机轮胎怎么选"));
		tab(m, 1);
		await(() -> rows(m) == 1 && row(m, 0, R.id.item3).equals("挖掘机保养经验"));
		// Tab 1 of the mine screen stores 2 under MBBST.
		assertEquals(2, PlatformConstans.OBJECT_MAP.get("MBBST"));
		list(m).performItemClick(null, 0, 0);
		assertEquals(BbsThreadDetailActivity.class.getName(), started(m));
	}
}
