/*
 * Exercises the home tab against StubServer. It covers the server-fed news banner, the
 * points-exchange entry, the trade, forum, gas-station and weather tiles, the product-type picker
 * that leads to industry info, and the layout switch stored in preferences. The banner and the
 * picker's list arrive asynchronously, so the tests await them before clicking. tap finds a tile
 * by its label and returns the intent it started. opens checks an intent's target and then builds
 * that screen from it, to prove the screen opens with those extras.
 */
package com.dorsara.system.main.activity;

import static com.example.jereh.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.platform.activity.CommProtypeSelectActivity;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.buss.activity.BbsThreadListActivity;
import com.dorsara.system.buss.activity.TradeInfoListActivity;
import com.dorsara.system.helper.activity.GasStationListActivity;
import com.dorsara.system.helper.activity.IndustryInfoListActivity;
import com.dorsara.system.helper.activity.IndustryNewsViewActivity;
import com.dorsara.system.helper.activity.IntegralExchangeListActivity;
import com.dorsara.system.helper.activity.WeatherActivity;
import com.example.jereh.TestSession;
import com.valdafen.libpro.R;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/** The home tab: the pinned news banner, the points-exchange entry, the tiles, the product-type picker, the two layouts. */
@RunWith(RobolectricTestRunner.class)
public class SystemHomeActivityTest {

	/**
	 * The home tab under test, built in start() once StubServer is running.
	 */
	private SystemHomeActivity h;

	@Before
	public void start() throws Exception {
		// The server must be up before the activity is set up, because the screen's loads go to
		// it.
		StubServer.start();
		h = Robolectric.buildActivity(SystemHomeActivity.class).setup().get();
	}

	@After
	public void stop() {
		TestSession.stop();
	}

	/** Taps the tile labelled text and gives back the intent it started. */
	private Intent tap(String text) {
		ArrayList<View> found = new ArrayList<View>();
		// FIND_VIEWS_WITH_TEXT matches any view whose text contains the label. Only the first
		// match is clicked, and get(0) throws if nothing matches.
		h.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		return shadowOf(h).getNextStartedActivity();
	}

	/** The intent is for cls, and its screen (another area's) opens from it. */
	private static void opens(Class<? extends Activity> cls, Intent i) {
		assertEquals(cls.getName(), i.getComponent().getClassName());
		// Building the target from the intent fails the test if the screen cannot set up from the
		// extras it was given.
		Activity opened = Robolectric.buildActivity(cls, i).setup().get();
		// The empty loop body relies on the condition alone: it drains whatever the opened screen
		// started on setup.
		while (shadowOf(opened).getNextStartedActivity() != null)
			;
	}

	@Test
	public void theBannerTheExchangeEntryAndTheTilesOpenTheirScreens() throws Exception {
		// Both the banner title and the exchange entry must be ready, since the next lines read
		// the one and click the other.
		await(() -> ((TextView) h.findViewById(R.id.titleView)).length() > 0 && h.findViewById(R.id.ll_exchange).isShown());
		assertEquals("挖掘机市场持续回暖", ((TextView) h.findViewById(R.id.titleView)).getText().toString());
		h.findViewById(R.id.ll_exchange).performClick();
		opens(IntegralExchangeListActivity.class, shadowOf(h).getNextStartedActivity());
		((ViewGroup) h.findViewById(R.id.viewPager)).getChildAt(0).performClick();
		Intent news = shadowOf(h).getNextStartedActivity();
		opens(IndustryNewsViewActivity.class, news);
		assertEquals(1, news.getSerializableExtra("KEYID"));
		// The two arrays pair by index: 卖信息 stores TRADETYPE 2, 买信息 1, 招营销 4 and 招技术 3. Each tile
		// writes the shared OBJECT_MAP before the list screen opens.
		String[] trades = { "卖信息", "买信息", "招营销", "招技术" };
		int[] types = { 2, 1, 4, 3 };
		for (int i = 0; i < trades.length; i++) {
			Intent trade = tap(trades[i]);
			assertEquals(types[i], PlatformConstans.OBJECT_MAP.get("TRADETYPE"));
			opens(TradeInfoListActivity.class, trade);
		}
		opens(BbsThreadListActivity.class, tap("朋友圈"));
		opens(GasStationListActivity.class, tap("加油站"));
		opens(WeatherActivity.class, tap("天气预报"));

		// This tile doesn't open the list directly; it starts the product-type picker for a result
		// with request code 6.
		tap("行情资讯");
		ShadowActivity.IntentForResult pick = shadowOf(h).getNextStartedActivityForResult();
		assertEquals(6, pick.requestCode);
		final CommProtypeSelectActivity p = Robolectric.buildActivity(CommProtypeSelectActivity.class, pick.intent).setup().get();
		final ListView types2 = (ListView) p.findViewById(R.id.listview);
		// The picker's types come from the server, so the adapter is awaited before its rows are
		// read.
		await(() -> types2.getAdapter() != null);
		assertEquals("装载机", ((TextView) types2.getAdapter().getView(1, null, types2).findViewById(R.id.item1)).getText().toString());
		shadowOf(types2).performItemClick(1);
		// The picker's own result code and intent are handed back to the home tab, as Android
		// would do when the picker finishes.
		shadowOf(h).receiveResult(pick.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
		Intent list = shadowOf(h).getNextStartedActivity();
		opens(IndustryInfoListActivity.class, list);
		// Picking row 1, 装载机, opens the industry list with CPTID 4.
		assertEquals(4, list.getSerializableExtra("CPTID"));
	}

	@Test
	public void thePickersAllAndBack() {
		CommProtypeSelectActivity p = Robolectric.buildActivity(CommProtypeSelectActivity.class).setup().get();
		p.findViewById(R.id.tv_all).performClick();
		// The 全部 choice ends the picker with result code 10006 and ptid 0.
		assertEquals(10006, shadowOf(p).getResultCode());
		assertEquals(0, shadowOf(p).getResultIntent().getIntExtra("ptid", -1));
		CommProtypeSelectActivity q = Robolectric.buildActivity(CommProtypeSelectActivity.class).setup().get();
		q.findViewById(R.id.returnBtn).performClick();
		// Going back ends with result code 10000 and sets no intent.
		assertEquals(10000, shadowOf(q).getResultCode());
	}

	@Test
	public void theRightButtonSwitchesBetweenTheTwoHomeLayouts() {
		h.findViewById(R.id.tvBtnSubmit).performClick();
		// The getInt default of 1 differs from the expected 2, so the check fails unless the click
		// wrote HOME_PAGE. The check at the end uses default 2 for the same reason.
		assertEquals(2, h.getSharedPreferences("vipInfo", Context.MODE_PRIVATE).getInt("HOME_PAGE", 1));
		// Switching layouts restarts the main activity.
		opens(SystemMainActivity.class, shadowOf(h).getNextStartedActivity());
		SystemHomeActivity list = Robolectric.buildActivity(SystemHomeActivity.class).setup().get();
		// A home tab built after the switch uses the other layout, which has no ll_head_title.
		assertNull(list.findViewById(R.id.ll_head_title));
		list.findViewById(R.id.tvBtnSubmit).performClick();
		assertEquals(1, h.getSharedPreferences("vipInfo", Context.MODE_PRIVATE).getInt("HOME_PAGE", 2));
	}
}
