/*
 * Opens the maintenance map with search coordinates and a brand id preset in the static
 * PlatformConstans.OBJECT_MAP, then taps the map near a station served by StubServer until that
 * station's info view appears. The activity toasts the coordinates it read, and jumpToActivity
 * removes BRANDID again. TestSession is stopped after the test.
 */
package com.dorsara.system.buss.activity;

import static com.example.jereh.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.dorsara.platform.constans.PlatformConstans;
import com.example.jereh.TestSession;
import com.valdafen.libpro.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * maint-map: nothing opens it in the program; started with the OBJECT_MAP keys the program puts (SEARCHLAT,
 * SEARCHLNG, BRANDID): the brand's stations as markers, a tapped one shows its name and phone.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduMapView4MaintActivityTest {

	@After
	public void stop() {
		TestSession.stop();
	}

	@Test
	public void brandStationsAreMarkedNearTheSearchedPoint() throws Exception {
		StubServer.start();
		// The keys go into OBJECT_MAP before the activity is built, since its start already toasts
		// the coordinates read from there.
		PlatformConstans.OBJECT_MAP.put("SEARCHLAT", 39.915119);
		PlatformConstans.OBJECT_MAP.put("SEARCHLNG", 116.403963);
		PlatformConstans.OBJECT_MAP.put("BRANDID", 2);
		BaiduMapView4MaintActivity act = Robolectric.buildActivity(BaiduMapView4MaintActivity.class).setup().get();
		assertEquals("39.915119,116.403963", ShadowToast.getTextOfLatestToast());
		final MapView map = (MapView) act.findViewById(R.id.bmapView);
		// The stations arrive asynchronously, so each try taps the station's current screen point
		// again until a marker tap has added the item1 view to the map.
		await(() -> {
			Point p = map.getMap().getProjection().toScreenLocation(new LatLng(39.9150, 116.4170));
			long t = SystemClock.uptimeMillis();
			map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
			map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p.x, p.y, 0));
			return map.findViewById(R.id.item1) != null;
		});
		assertEquals("东城工程机械维修站", ((TextView) map.findViewById(R.id.item1)).getText().toString());
		assertEquals("010-65120101", ((TextView) map.findViewById(R.id.item3)).getText().toString());
		act.jumpToActivity();
		// BRANDID is gone from the shared map afterwards, so later screens do not inherit it.
		assertNull(PlatformConstans.OBJECT_MAP.get("BRANDID"));
	}
}
