/*
 * Checks the gas station list reached from the home tile 加油站 and the map screen it opens. start
 * begins the application's location client and idles the main looper so that a position exists
 * before the list loads. The test reads four rows ordered by distance. It finds that the
 * navigation button starts nothing and the phone button starts a call, then builds
 * BaiduMapView4GasStationActivity from the list's map intent. Finally it taps the first station's
 * coordinates until that marker's info window shows.
 */
package com.dorsara.system.helper.activity;

import static com.example.jereh.TestSession.await;
import static com.example.jereh.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.dorsara.platform.application.CustomApplication;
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
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * gas-list and gas-map: the home's 加油站 tile opens the list once the app has its position fix (GuideViewActivity
 * starts the location client at launch); its "地图" button opens the map.
 */
@RunWith(RobolectricTestRunner.class)
public class GasStationTest {

	@Before
	public void start() throws Exception {
		StubServer.start();
		((CustomApplication) RuntimeEnvironment.getApplication()).mLocationClient.start();
		// Idling runs whatever the client start posted to the main looper before any screen is
		// built.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void stop() {
		TestSession.stop();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Taps the home's tile labelled text once the home has loaded (see TradeInfoListActivityTest.tile) and gives back the intent it started. */
	static Intent tile(String text) throws Exception {
		// The lambda given to settle stores the home through a one-element array, since a lambda
		// cannot assign a local variable.
		final SystemHomeActivity[] home = new SystemHomeActivity[1];
		settle(() -> home[0] = Robolectric.buildActivity(SystemHomeActivity.class).setup().get());
		ArrayList<View> found = new ArrayList<View>();
		// FIND_VIEWS_WITH_TEXT matches any view whose text contains the label, ignoring case, and
		// the first match is clicked.
		home[0].getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		return shadowOf(home[0]).getNextStartedActivity();
	}

	/** A finger tap on the map at the position: the marker there opens its info window. */
	static void tap(MapView map, double lat, double lng) {
		// The map's own projection turns the coordinates into pixels, so the tap lands where that
		// point is drawn.
		Point p = map.getMap().getProjection().toScreenLocation(new LatLng(lat, lng));
		long t = SystemClock.uptimeMillis();
		// A DOWN and an UP at the same point and time form a tap, not a drag.
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p.x, p.y, 0));
	}

	@Test
	public void nearestStationsFirstWithCallAndTheMapMarksThem() throws Exception {
		GasStationListActivity act = Robolectric.buildActivity(GasStationListActivity.class, tile("加油站")).setup().get();
		final ListView lv = ((PullToRefreshListView) act.findViewById(R.id.listview)).getRefreshableView();
		// The wrapped adapter's count leaves out the list's header and footer views; 4 stations
		// are expected.
		await(() -> ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount() == 4);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("中国石化东单加油站", text(row, R.id.item1));
		assertEquals("北京市东城区东单北大街8号【东城区】", text(row, R.id.item2));
		assertEquals("1.2km", text(row, R.id.item3));
		assertEquals("中国石油西直门加油站", text(lv.getAdapter().getView(3, null, lv), R.id.item1));

		// The row view built above keeps its click listeners, so its buttons can be clicked
		// directly.
		row.findViewById(R.id.img1).performClick();
		assertNull("navigation's licence check refuses", shadowOf(act).getNextStartedActivity());
		row.findViewById(R.id.img2).performClick();
		Intent call = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel://010-65120001", call.getDataString());

		act.findViewById(R.id.tv_btn).performClick();
		Intent open = shadowOf(act).getNextStartedActivity();
		// The map intent carries the application's current latitude under SEARCHLAT.
		assertEquals(CustomApplication.latitude, open.getSerializableExtra("SEARCHLAT"));
		BaiduMapView4GasStationActivity mapAct = Robolectric.buildActivity(BaiduMapView4GasStationActivity.class, open)
				.setup().get();
		final MapView map = (MapView) mapAct.findViewById(R.id.bmapView);
		// The tap repeats inside await because the markers may not be placed yet; the loop ends
		// when an item1 view appears inside the map view.
		await(() -> {
			tap(map, 39.9131, 116.4183);
			return map.findViewById(R.id.item1) != null;
		});
		assertEquals("中国石化东单加油站", text(map, R.id.item1));
		assertEquals("010-65120001", text(map, R.id.item3));
	}
}
