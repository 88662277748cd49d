/*
 * Tests WeatherActivity against the stub server. Before each test the application's location
 * client is started and the main looper is run, so the located city is ready when the screen
 * opens. One test checks the located city's fields and icon. It then feeds back a picked city as
 * the result of CommAreaSelectActivity and watches the forecast reload. The other picks a city
 * with no forecast and waits for the failure toast.
 */
package com.dorsara.system.helper.activity;

import static com.example.jereh.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsara.platform.activity.CommAreaSelectActivity;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.example.jereh.TestSession;
import com.valdafen.libpro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * weather: the home's 天气预报 tile opens the screen once the app has its position fix (GuideViewActivity starts the
 * location client at launch); the city picker changes the city.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

	@Before
	public void start() throws Exception {
		StubServer.start();
		((CustomApplication) RuntimeEnvironment.getApplication()).mLocationClient.start();
		// Idling the main looper runs whatever starting the location client posted to the main
		// thread, before any screen is built.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void stop() {
		TestSession.stop();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheLocatedCityThenThePickedOne() throws Exception {
		// The screen is opened with the intent GasStationTest.tile builds for the 天气预报 tile.
		final WeatherActivity act = Robolectric.buildActivity(WeatherActivity.class, GasStationTest.tile("天气预报")).setup()
				.get();
		// A non-empty wView marks the forecast's arrival; every other field is read only after it.
		await(() -> text(act, R.id.wView).length() > 0);
		assertEquals("15℃", text(act, R.id.wtView));
		assertEquals("15℃", text(act, R.id.temp1));
		assertEquals("中雨", text(act, R.id.weather1));
		assertEquals("东风3-4级", text(act, R.id.wwView));
		assertEquals("2016-05-10 18:00 发布", text(act, R.id.time));
		assertEquals("北京", text(act, R.id.city));
		assertEquals(R.drawable.icon_w_night08,
				shadowOf(((ImageView) act.findViewById(R.id.wImg)).getDrawable()).getCreatedFromResId());
		assertEquals(View.INVISIBLE, act.findViewById(R.id.wdImg1).getVisibility());

		act.findViewById(R.id.city).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
		assertEquals(CommAreaSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
		// After the city tap, the shared LIMIT_LEVEL is expected at 2.
		assertEquals(Integer.valueOf(2), PlatformConstans.AreaSelectParams.LIMIT_LEVEL);
		// The picker's answer is fed back with request code 10003 and a nodeName extra. The city
		// label changes at once, but the forecast fields change only after the server answers,
		// hence the wait on wView.
		shadowOf(act).receiveResult(pick.intent, 10003, new Intent().putExtra("nodeName", "烟台"));
		assertEquals("烟台", text(act, R.id.city));
		await(() -> text(act, R.id.wView).equals("多云"));
		assertEquals("20℃/12℃", text(act, R.id.wtView));
	}

	@Test
	public void aCityWithoutForecastIsToldApart() throws Exception {
		// Opened with no extras; the located city still shows.
		WeatherActivity act = Robolectric.buildActivity(WeatherActivity.class).setup().get();
		await(() -> "北京".equals(text(act, R.id.city)));
		act.findViewById(R.id.city).performClick();
		shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, 10003,
				new Intent().putExtra("nodeName", "拉萨"));
		// For this city the server gives no forecast, and the only visible outcome is the toast
		// text.
		await(() -> "天气数据获取失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
	}
}
