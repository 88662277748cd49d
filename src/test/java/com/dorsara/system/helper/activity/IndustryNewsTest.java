/*
 * Walks the industry news flow against the stub server. Starting from the home tile or from the
 * list screen alone, it answers the product type picker with result code 10006 and a ptid. It then
 * waits for the list to narrow to a single item, switches news-type tabs, opens an item and
 * follows the return button. The article's return leads back to the list, carrying the product
 * type and content ids, when opened from the list, and to the main screen when opened from the
 * home banner. A last test checks that with the server down, picking a product leaves the screen
 * without a list.
 */
package com.dorsara.system.helper.activity;

import static com.example.jereh.TestSession.await;
import static com.example.jereh.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.platform.activity.CommProtypeSelectActivity;
import com.dorsara.platform.ui.pull.PullToRefreshListView;
import com.dorsara.system.main.activity.SystemHomeActivity;
import com.dorsara.system.main.activity.SystemMainActivity;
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

/**
 * industry-list and industry-news: the home's 行情资讯 tile, the product type picked (the picker answered here), the
 * list with news types as tabs, a news item and back; the home banner's news goes back home.
 */
@RunWith(RobolectricTestRunner.class)
public class IndustryNewsTest {

	/**
	 * Each test starts the stub server; the last test stops it itself.
	 */
	@Before
	public void start() throws Exception {
		StubServer.start();
	}

	@After
	public void stop() {
		TestSession.stop();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/**
	 * Yields the first title only when the list holds exactly one item, else null; the waits use
	 * this to tell when a filter has narrowed the list.
	 */
	private static String firstTitle(ListView lv) {
		return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount() == 1
				? text(lv.getAdapter().getView(0, null, lv), R.id.item1) : null;
	}

	/**
	 * The list view sits inside the pull-to-refresh wrapper, and its adapter wraps the real one
	 * with header and footer views.
	 */
	private static ListView list(Activity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.listview)).getRefreshableView();
	}

	@Test
	public void newsOfTheTypeByTabOpenAndGoBack() throws Exception {
		SystemHomeActivity home = Robolectric.buildActivity(SystemHomeActivity.class).setup().get();
		ArrayList<View> tile = new ArrayList<View>();
		home.getWindow().getDecorView().findViewsWithText(tile, "行情资讯", View.FIND_VIEWS_WITH_TEXT);
		tile.get(0).performClick();
		// Answers the picker the tile started, as if product type 3 had been chosen; the home then
		// starts the list screen.
		shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, 10006,
				new Intent().putExtra("ptid", 3));
		IndustryInfoListActivity act = Robolectric.buildActivity(IndustryInfoListActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		// The list view is only there once the news types have loaded, so it is checked for before
		// its adapter is read.
		await(() -> act.findViewById(R.id.listview) != null && "挖掘机市场持续回暖".equals(firstTitle(list(act))));
		final ListView lv = list(act);
		assertEquals("发布时间：2016-05-10 09:30", text(lv.getAdapter().getView(0, null, lv), R.id.item2));
		ViewGroup tabs = (ViewGroup) ((ViewGroup) act.findViewById(R.id.scrollabletabview)).getChildAt(0);
		// The second tab is 政策法规; tapping it reloads the list for that news type.
		assertEquals("政策法规", ((TextView) tabs.getChildAt(1)).getText().toString());
		tabs.getChildAt(1).performClick();
		await(() -> "非道路移动机械排放新规发布".equals(firstTitle(lv)));

		// The item click opens the article; its intent carries the content id as CNTID.
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		Intent open = shadowOf(act).getNextStartedActivity();
		assertEquals(2, open.getSerializableExtra("CNTID"));
		final IndustryNewsViewActivity news = Robolectric.buildActivity(IndustryNewsViewActivity.class, open).setup().get();
		// The article's text loads in the background, so the test waits for a non-empty title.
		await(() -> text(news, R.id.title).length() > 0);
		assertEquals("非道路移动机械排放新规发布", text(news, R.id.title));
		assertEquals("2016-05-06", text(news, R.id.comfirmDate));
		assertEquals("已被浏览 3 次", text(news, R.id.viewed));
		news.findViewById(R.id.returnBtn).performClick();
		Intent back = shadowOf(news).getNextStartedActivity();
		assertEquals(IndustryInfoListActivity.class.getName(), back.getComponent().getClassName());
		// Returning from an article opened from the list carries both ids back: product type 3 as
		// CPTID and content 2 as CNTID.
		assertEquals(3, back.getSerializableExtra("CPTID"));
		assertEquals(2, back.getSerializableExtra("CNTID"));
	}

	@Test
	public void productPickerFiltersAndBannerNewsGoesHome() throws Exception {
		// Built with no extras, the list starts with all three items, unfiltered by product type.
		IndustryInfoListActivity act = Robolectric.buildActivity(IndustryInfoListActivity.class).setup().get();
		await(() -> act.findViewById(R.id.listview) != null
				&& ((HeaderViewListAdapter) list(act).getAdapter()).getWrappedAdapter().getCount() == 3);
		act.findViewById(R.id.iv_s).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
		assertEquals(CommProtypeSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
		// Picking product type 4 here narrows the list to that type's single item.
		shadowOf(act).receiveResult(pick.intent, 10006, new Intent().putExtra("ptid", 4));
		await(() -> "装载机出口量创新高".equals(firstTitle(list(act))));

		final SystemHomeActivity home = Robolectric.buildActivity(SystemHomeActivity.class).setup().get();
		// The banner's pages appear only once the home's news has loaded.
		await(() -> ((ViewGroup) home.findViewById(R.id.viewPager)).getChildCount() > 0);
		((ViewGroup) home.findViewById(R.id.viewPager)).getChildAt(0).performClick();
		IndustryNewsViewActivity news = Robolectric.buildActivity(IndustryNewsViewActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		await(() -> "挖掘机市场持续回暖".equals(text(news, R.id.title)));
		news.findViewById(R.id.returnBtn).performClick();
		// An article opened from the banner returns to the main screen, not to the list.
		assertEquals(SystemMainActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aProductPickedWhenNoNewsTypesCameLeavesTheScreenAsItIs() throws Exception {
		// With the server down, no news types arrive, so the list view is never built.
		StubServer.stop();
		IndustryInfoListActivity act = Robolectric.buildActivity(IndustryInfoListActivity.class).setup().get();
		settle(() -> act.findViewById(R.id.iv_s).performClick());
		shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, 10006, new Intent().putExtra("ptid", 4));
		// Picking a product type must not build the list when there are no news types.
		assertNull(act.findViewById(R.id.listview));
	}
}
