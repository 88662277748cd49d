package com.dorsara.system.buss.activity;

import static com.example.jereh.TestSession.await;
import static com.example.jereh.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.pull.PullToRefreshListView;
import com.dorsara.system.main.activity.SystemHomeActivity;
import com.example.jereh.TestSession;
import com.valdafen.libpro.R;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** trade-list: from a home tile (its trade type), product tabs, keyword and paging, around the located place. */
@RunWith(RobolectricTestRunner.class)
public class TradeInfoListActivityTest {

	@Before
	public void start() throws Exception {
		StubServer.start();
	}

	@After
	public void stop() {
		TestSession.stop();
	}

	/**
	 * The screen the home tab's tile labelled text opens (the main tabs' OBJECT_MAP starts empty), tapped once the home
	 * has loaded.
	 */
	public static Intent tile(String text) throws Exception {
		PlatformConstans.OBJECT_MAP.clear();
		final SystemHomeActivity[] h = new SystemHomeActivity[1];
		settle(() -> h[0] = Robolectric.buildActivity(SystemHomeActivity.class).setup().get());
		ArrayList<View> found = new ArrayList<View>();
		h[0].getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		return shadowOf(h[0]).getNextStartedActivity();
	}

	/** The trade list as a home tile opens it, its first page shown. */
	public static TradeInfoListActivity open(String tile) throws Exception {
		final TradeInfoListActivity a = Robolectric.buildActivity(TradeInfoListActivity.class, tile(tile)).setup().get();
		await(() -> a.findViewById(R.id.scrollabletabview) != null && rows(a) > 0);
		return a;
	}

	public static ListView list(Activity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.listview)).getRefreshableView();
	}

	public static int rows(Activity a) {
		return a.findViewById(R.id.listview) == null ? 0 : ((HeaderViewListAdapter) list(a).getAdapter()).getWrappedAdapter().getCount();
	}

	/** A text of row i as the list shows it. */
	public static String row(Activity a, int i, int id) {
		ListView lv = list(a);
		return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText().toString();
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Waits for the list to show n rows, the first one reading first. */
	public static void shows(final Activity a, final int n, final String first) throws Exception {
		await(() -> rows(a) == n && row(a, 0, R.id.item1).equals(first));
	}

	private static View footer(Activity a) {
		ListView lv = list(a);
		return lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
	}

	public static void tab(Activity a, int i) {
		((ViewGroup) ((ViewGroup) a.findViewById(R.id.scrollabletabview)).getChildAt(0)).getChildAt(i).performClick();
	}

	@Test
	public void listsTradesOfTheTypeByTabKeywordAndPage() throws Exception {
		TradeInfoListActivity a = open("买信息");
		assertEquals("出售信息", text(a, R.id.top_title));
		assertEquals("发布出售", text(a, R.id.typeBtn1));
		// all 12 for sale, nearest to the located place (Beijing) first, 10 a page
		shows(a, 10, "出售徐工20吨级");
		assertEquals("420000元/台(套)", row(a, 0, R.id.item3));
		assertEquals("李四于北京东城区", row(a, 0, R.id.item5));
		assertEquals("剩余2条记录,点击加载更多...", ((TextView) footer(a).findViewById(R.id.bt_load)).getText().toString());
		footer(a).performClick();
		await(() -> rows(a) == 12);

		tab(a, 1);
		shows(a, 1, "出售柳工轮式装载机【配件】");

		tab(a, 0);
		shows(a, 10, "出售徐工20吨级");
		a.findViewById(R.id.tvBtnSubmit).performClick();
		assertEquals("关闭", text(a, R.id.tvBtnSubmit));
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_searchFilter).getVisibility());
		((EditText) a.findViewById(R.id.search_text)).setText("三一");
		a.findViewById(R.id.searchBtn).performClick();
		shows(a, 1, "出售三一小挖");
		assertEquals(View.VISIBLE, list(a).getAdapter().getView(0, null, list(a)).findViewById(R.id.picLay).getVisibility());
		// clearing the keyword brings the tab's trades back
		((EditText) a.findViewById(R.id.search_text)).setText("");
		shows(a, 10, "出售徐工20吨级");
	}

	/** The other types list their own trades; an empty price reads 面议; a search needs a keyword; a dead server shows on the footer. */
	@Test
	public void rulesAndErrors() throws Exception {
		TradeInfoListActivity a = open("卖信息");
		assertEquals("求购信息", text(a, R.id.top_title));
		shows(a, 1, "求购三一小挖");
		assertEquals("面议", row(a, 0, R.id.item3));

		a.findViewById(R.id.tvBtnSubmit).performClick();
		a.findViewById(R.id.searchBtn).performClick();
		assertEquals("请输入查询关键字", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

		StubServer.stop();
		a.findViewById(R.id.tv_reset).performClick();
		await(() -> rows(a) == 0 && ((TextView) footer(a).findViewById(R.id.bt_load)).getText().toString().equals("网络异常，请稍后重试"));
		assertEquals(View.VISIBLE, a.findViewById(R.id.tempImgPanel).getVisibility());
	}

	@Test
	public void anAreaPickedBeforeAnyFixFiltersTheList() throws Exception {
		TradeInfoListActivity a = Robolectric.buildActivity(TradeInfoListActivity.class, tile("买信息")).create().get();
		((CustomApplication) a.getApplication()).mLocationClient.stop(); // no fix comes
		a.onActivityResult(0, 10003, new Intent().putExtra("areaName", "山东/烟台/芝罘区"));
		shows(a, 1, "出售三一小挖");
	}
}
