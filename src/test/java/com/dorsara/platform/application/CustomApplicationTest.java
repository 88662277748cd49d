package com.dorsara.platform.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.dorsara.system.buss.activity.TradeInfoListActivity;
import com.dorsara.system.buss.activity.TradeInfoListActivityTest;
import com.valdafen.libpro.R;

import com.example.jereh.TestSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * app-startup: the fix the location client gives when a screen starts it lands in the application's fields, the
 * locInfo preferences and the address view the screen hands over; the client then stops (no timed location); a tap on
 * the address locates again.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomApplicationTest {

	@After
	public void stop() {
		TestSession.stop();
	}

	@Test
	public void theFixFillsFieldsPrefsAndTheAddressViewWhoseTapLocatesAgain() throws Exception {
		StubServer.start();
		// city is static, so it is cleared to make sure the assertion below sees this run's fix
		// rather than an earlier test's.
		CustomApplication.city = null;
		CustomApplication app = (CustomApplication) RuntimeEnvironment.getApplication();
		TradeInfoListActivity a = TradeInfoListActivityTest.open("买信息");
		assertEquals("北京市", CustomApplication.city);
		assertEquals("116.403963,39.915119", app.getLngLatStr());
		SharedPreferences p = app.getSharedPreferences("locInfo", Context.MODE_PRIVATE);
		assertEquals("39.915119", p.getString("LOC_LAT", null));
		assertEquals("东城区", p.getString("LOC_DISTICT", null));
		assertEquals("北京市东城区东长安街", p.getString("LOC_ADDR", null));
		// The client stops after the one fix, and no timed location follows.
		assertFalse(app.mLocationClient.isStarted());

		TextView addr = (TextView) a.findViewById(R.id.locAddr);
		assertEquals("北京市东城区东长安街", addr.getText().toString());
		addr.performClick();
		// A tap clears the address and shows the relocating hint until the new fix arrives.
		assertEquals("", addr.getText().toString());
		assertEquals("正在重新定位……", addr.getHint().toString());
		// Idling the main looper delivers the new fix.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("北京市东城区东长安街", addr.getText().toString());
		assertFalse(app.mLocationClient.isStarted());
	}
}
