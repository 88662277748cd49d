/*
 * Opens WeatherWebviewActivity and JrmWebviewActivity with no extras. It checks that each web view
 * loads the address SystemConfig holds under that screen's own key. The weather address is then
 * fetched directly to show that the stub server serves a page containing "图表" there.
 */
package com.dorsara.system.helper.activity;

import static com.example.jereh.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.dorsara.platform.config.SystemConfig;
import com.example.jereh.TestSession;
import com.valdafen.libpro.R;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** web views: nothing opens them in the program (started here with no extras); each loads its chart page setting. */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

	@After
	public void stop() {
		TestSession.stop();
	}

	/** The address the screen's web view loads (on the view's own worker thread). */
	private static String loaded(final Activity a) throws Exception {
		final WebView web = (WebView) a.findViewById(R.id.contentWebView);
		// getLastLoadedUrl stays null until the load call runs, so it is polled rather than read
		// once.
		await(() -> shadowOf(web).getLastLoadedUrl() != null);
		return shadowOf(web).getLastLoadedUrl();
	}

	@Test
	public void chartPagesComeFromTheServerSettings() throws Exception {
		// The stub server is started inside the test, before both activities are built.
		StubServer.start();
		String weather = loaded(Robolectric.buildActivity(WeatherWebviewActivity.class).setup().get());
		assertEquals(SystemConfig.get("sys.url.weatherchart"), weather);
		assertEquals(SystemConfig.get("sys.url.jrmchart"), loaded(Robolectric.buildActivity(JrmWebviewActivity.class).setup().get()));
		InputStream in = new URL(weather).openStream();
		// The "\A" delimiter makes the Scanner return the whole stream as one token.
		assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("图表"));
		in.close();
	}
}
