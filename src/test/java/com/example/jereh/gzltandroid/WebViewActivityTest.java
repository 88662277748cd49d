/*
 * Tests which page WebViewActivity loads and which login header it sends. The first test opens it
 * from the home tile after the home reply has set GLModelContans.pointMallUrl. The others log in
 * directly through TestSession and remove WEB_VIEW_URL from OBJECT_MAP, so the activity falls back
 * to the configured sys.url.pointmall. Each loaded url checked here has ?device=1 appended.
 */
package com.example.jereh.gzltandroid;

import static com.example.jereh.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.dorsara.platform.config.SystemConfig;
import com.dorsara.platform.constans.PlatformConstans;
import com.example.jereh.TestSession;
import com.example.jereh.constants.GLModelContans;
import com.example.jereh.gzltedong.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** points-mall-web: home's 积分商城 tile opens the mall the home reply names, with the shop's token; else the setting's page. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	@After
	public void stop() {
		TestSession.stop();
	}

	@Test
	public void mallTileLoadsTheHomeRepliesMallWithTheLoginToken() throws Exception {
		// The field is static and may keep an earlier test's value. Clearing it lets the await
		// prove this login's home reply set it.
		GLModelContans.pointMallUrl = null;
		TabMainActivity home = TabMainActivityTest.open("13800000001");
		await(() -> GLModelContans.pointMallUrl != null);
		home.findViewById(com.valdafen.libpro.R.id.funLay2).performClick();
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		assertEquals("积分商城", ((TextView) web.findViewById(R.id.top_title)).getText().toString());
		ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.contentWebView));
		assertEquals(GLModelContans.pointMallUrl + "?device=1", page.getLastLoadedUrl());
		assertTrue(page.getLastLoadedUrl().endsWith("/upload/mall/index.html?device=1"));
		// The asserted token joins two parts with a comma, the second being the account that
		// logged in.
		assertEquals("1000288,13800000001", page.getLastAdditionalHttpHeaders().get("loginToken"));
	}

	@Test
	public void withNoAddressTheSettingsMallPageLoads() throws Exception {
		TestSession.login(RuntimeEnvironment.getApplication(), "13800000001");
		PlatformConstans.OBJECT_MAP.remove("WEB_VIEW_URL");
		// Built with no intent, the activity reads its url from OBJECT_MAP and, with the key
		// removed, from the setting.
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class).setup().get();
		String url = SystemConfig.get("sys.url.pointmall");
		assertEquals(url + "?device=1", shadowOf((WebView) web.findViewById(R.id.contentWebView)).getLastLoadedUrl());
		// Fetching the configured url shows the stub server really serves the mall page there.
		InputStream in = new URL(url).openStream();
		assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("积分商城"));
		in.close();
	}

	@Test
	public void aLinkToAnotherSiteGetsNoLoginToken() throws Exception {
		TestSession.login(RuntimeEnvironment.getApplication(), "13800000001");
		PlatformConstans.OBJECT_MAP.remove("WEB_VIEW_URL");
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class).setup().get();
		WebView view = (WebView) web.findViewById(R.id.contentWebView);
		// Calling the client's shouldOverrideUrlLoading drives link handling directly. A link to
		// the configured mall gets the account token. A link to another host is loaded with
		// ?device=1 but sends the token -1.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, SystemConfig.get("sys.url.pointmall"));
		assertEquals("1000288,13800000001", shadowOf(view).getLastAdditionalHttpHeaders().get("loginToken"));
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://other.example/page");
		assertEquals("http://other.example/page?device=1", shadowOf(view).getLastLoadedUrl());
		assertEquals("-1", shadowOf(view).getLastAdditionalHttpHeaders().get("loginToken"));
	}
}
