/*
 * Robolectric tests that open the trade list titled "买信息" against the stub server, tap its submit
 * button, then tap one of four filter views. picker() checks which activity and request code the
 * tap started, then builds that activity from the same intent. Each test drives the picker's lists
 * and calls await with a condition on their contents. back() then checks how the picker finished
 * and delivers its result to the list, and shows() checks the filtered list. Rows are read through
 * texts(), which takes each row's item1 text.
 */
package com.dorsara.platform.activity;

import static com.dorsara.system.buss.activity.TradeInfoListActivityTest.open;
import static com.dorsara.system.buss.activity.TradeInfoListActivityTest.shows;
import static com.dorsara.system.buss.activity.TradeInfoListActivityTest.text;
import static com.example.jereh.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.ui.pull.PullToRefreshListView;
import com.dorsara.system.buss.activity.TradeInfoListActivity;
import com.dorsara.system.model.CommonMachineType;
import com.example.jereh.TestSession;
import com.valdafen.libpro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import stubserver.StubServer;

/** pick-area, pick-machtype, pick-brand, pick-price: opened from the trade list, each hands its pick back to the list's filter. */
@RunWith(RobolectricTestRunner.class)
public class CommSelectActivitiesTest {
	/**
	 * The trade list that every picker is started from and that receives its result.
	 */
	private TradeInfoListActivity list;
	/**
	 * The intent and request code of the last picker started; back() needs the intent to route the
	 * result.
	 */
	private IntentForResult opened;

	@Before
	public void start() throws Exception {
		StubServer.start();
		// the area picker's limits are static: a caller that set them (the weather's city pick) may not have reset them
		PlatformConstans.AreaSelectParams.LIMIT_LEVEL = null;
		// Reset for the same reason as LIMIT_LEVEL.
		PlatformConstans.AreaSelectParams.LIMIT_ISLEAF = false;
		list = open("买信息");
		list.findViewById(R.id.tvBtnSubmit).performClick();
	}

	@After
	public void stop() {
		TestSession.stop();
	}

	/** The picker the list's tap on view id started (with its request code), shown. */
	private <T extends Activity> T picker(int id, Class<T> c, int requestCode) {
		list.findViewById(id).performClick();
		// Takes the next activity the list started for a result after the click.
		opened = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(c.getName(), opened.intent.getComponent().getClassName());
		assertEquals(requestCode, opened.requestCode);
		// Built from the very intent the list sent, so its extras reach the picker; setup runs it
		// through to resume.
		return Robolectric.buildActivity(c, opened.intent).setup().get();
	}

	/** The picker closed with resultCode; its result goes back to the list. */
	private Intent back(Activity p, int resultCode) {
		// The picker must have called finish itself after the pick.
		assertTrue(p.isFinishing());
		assertEquals(resultCode, shadowOf(p).getResultCode());
		Intent r = shadowOf(p).getResultIntent();
		// receiveResult matches the intent to the request the list made, so the list's result
		// handler runs with this code and data.
		shadowOf(list).receiveResult(opened.intent, resultCode, r);
		return r;
	}

	private static String[] texts(AdapterView<?> v) {
		Adapter a = v.getAdapter();
		// With headers or footers, rows are counted on the wrapped adapter, so only data rows are
		// read.
		String[] s = new String[(a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a).getCount()];
		for (int i = 0; i < s.length; i++)
			s[i] = ((TextView) v.getAdapter().getView(i, null, v).findViewById(R.id.item1)).getText().toString();
		return s;
	}

	private static String joined(AdapterView<?> v) {
		// Example: rows 山东 and 北京 give "山东,北京".
		return String.join(",", texts(v));
	}

	@Test
	public void pickArea() throws Exception {
		final CommAreaSelectActivity p = picker(R.id.changeLocView, CommAreaSelectActivity.class, 0);
		final ListView lv = (ListView) p.findViewById(R.id.listview);
		await(() -> joined(lv).equals("山东,北京"));
		// Position 0 is the first row; a row with sub-areas replaces the list with them.
		lv.performItemClick(null, 0, 0);
		await(() -> joined(lv).equals("烟台,济南"));
		lv.performItemClick(null, 0, 0);
		await(() -> joined(lv).equals("芝罘区,莱山区"));
		p.findViewById(R.id.returnBtn).performClick(); // up a level
		await(() -> joined(lv).equals("烟台,济南"));
		lv.performItemClick(null, 0, 0);
		await(() -> joined(lv).equals("芝罘区,莱山区"));
		// The second district has no sub-areas, so picking it closes the picker.
		lv.performItemClick(null, 1, 0);
		Intent r = back(p, 10003);
		// areaName joins every level with slashes; nodeName holds only the last level.
		assertEquals("山东/烟台/莱山区", r.getStringExtra("areaName"));
		assertEquals("莱山区", r.getStringExtra("nodeName"));
		// the place replaces the located one: the trades there, newest first
		assertEquals("山东/烟台/莱山区", text(list, R.id.locAddr));
		shows(list, 10, "出售柳工轮式装载机【配件】");
	}

	/** 选择 takes an area that has sub-areas; Back at the top cancels (10000) and the list keeps its place. */
	@Test
	public void pickAreaWholeOrCancel() throws Exception {
		final CommAreaSelectActivity p = picker(R.id.changeLocView, CommAreaSelectActivity.class, 0);
		final ListView lv = (ListView) p.findViewById(R.id.listview);
		await(() -> joined(lv).equals("山东,北京"));
		lv.performItemClick(null, 0, 0);
		await(() -> joined(lv).equals("烟台,济南"));
		// Clicks item2 in a view getView builds for row 0, rather than the row, so 烟台 is taken
		// without going down a level.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.item2).performClick();
		assertEquals("山东/烟台", back(p, 10003).getStringExtra("areaName"));
		shows(list, 10, "出售柳工轮式装载机【配件】");

		// A second picker, opened after the first pick.
		CommAreaSelectActivity p2 = picker(R.id.changeLocView, CommAreaSelectActivity.class, 0);
		p2.findViewById(R.id.returnBtn).performClick();
		back(p2, 10000);
		// The cancelled pick leaves the earlier place shown.
		assertEquals("山东/烟台", text(list, R.id.locAddr));
	}

	@Test
	public void pickMachineType() throws Exception {
		CommMachTypeSelectActivity p = picker(R.id.ll_searchMt, CommMachTypeSelectActivity.class, 2);
		final ListView left = (ListView) p.findViewById(R.id.listview1);
		// The right-hand list is the ListView inside the pull-to-refresh wrapper.
		final ListView right = ((PullToRefreshListView) p.findViewById(R.id.listview)).getRefreshableView();
		// the common types first, then a product type's own (the left list gets its adapter once the types have loaded)
		await(() -> left.getAdapter() != null && joined(left).equals("常用分类,挖掘机,装载机,起重机") && joined(right).equals("小挖,轮式装载机"));
		left.performItemClick(null, 1, 0);
		await(() -> joined(right).equals("小挖,中挖"));
		right.performItemClick(null, 1, 0);
		await(() -> joined(right).equals("20吨级,25吨级"));
		// 0 is View.VISIBLE: the back button shows once the right list is below the top level.
		assertEquals(0, p.findViewById(R.id.backBtn).getVisibility());
		p.findViewById(R.id.backBtn).performClick();
		await(() -> joined(right).equals("小挖,中挖"));
		right.performItemClick(null, 1, 0);
		await(() -> joined(right).equals("20吨级,25吨级"));
		right.performItemClick(null, 1, 0);
		Intent r = back(p, 10002);
		assertEquals(15, r.getIntExtra("mtid", 0));
		assertEquals("25吨级", r.getStringExtra("mtname"));
		// The pick is counted: category 15's clicked number becomes 1.
		assertEquals(1, ((CommonMachineType) JEREHDBService.singleLoadBySQL(p, CommonMachineType.class,
				"select * from Common_Machine_Type where category_Id = 15")).getClickedNum());
		shows(list, 9, "出售卡特彼勒25吨级");
	}

	@Test
	public void pickBrand() throws Exception {
		CommBrandSelectActivity p = picker(R.id.ll_searchBrand, CommBrandSelectActivity.class, 4);
		final AdapterView<?> grid = (AdapterView<?>) p.findViewById(R.id.content_view);
		// Before any letter is chosen the grid holds five brands.
		await(() -> grid.getAdapter().getCount() == 5);
		// letter S
		((ViewGroup) ((ViewGroup) p.findViewById(R.id.scrollabletabview)).getChildAt(0)).getChildAt(19).performClick();
		await(() -> grid.getAdapter().getCount() == 2);
		((EditText) p.findViewById(R.id.search_text)).setText("三");
		p.findViewById(R.id.searchBtn).performClick();
		await(() -> grid.getAdapter().getCount() == 1);
		assertEquals("三一", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.grid_item_title_nologo)).getText().toString());
		grid.performItemClick(null, 0, 0);
		Intent r = back(p, 10004);
		assertEquals(2, r.getIntExtra("brandId", 0));
		assertEquals("三一", r.getStringExtra("brandName"));
		shows(list, 1, "出售三一小挖");
	}

	@Test
	public void pickPrice() throws Exception {
		CommPriceRangeSelectActivity p = picker(R.id.ll_searchPrice, CommPriceRangeSelectActivity.class, 7);
		final ListView lv = (ListView) p.findViewById(R.id.listview);
		await(() -> lv.getAdapter() != null);
		assertEquals("不限,1万以下,1-5万,5-10万,10-15万,15-20万,20-25万,25-30万,30-50万,50万以上", joined(lv));
		// Position 9 is the last row, 50万以上.
		lv.performItemClick(null, 9, 0);
		Intent r = back(p, 10007);
		// The -1 defaults make a missing extra fail, instead of matching 0 by chance.
		assertEquals(500000L, r.getLongExtra("lowPrice", -1));
		assertEquals(0L, r.getLongExtra("highPrice", -1));
		shows(list, 9, "出售卡特彼勒25吨级");
	}
}
