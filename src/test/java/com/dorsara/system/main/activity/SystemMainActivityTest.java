/*
 * Covers the main tab host and the publish tab against StubServer. The member-tab test follows the
 * login round trip. The spec tagged "three" gives the member tab's intent, and the tab starts
 * LoginActivity while no one is logged in. Logging in starts SystemMainActivity again, which opens
 * on tab "three" and then shows the member. The publish test checks that each category tile only
 * records TRADETYPE and starts no screen.
 */
package com.dorsara.system.main.activity;

import static com.example.jereh.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.login.activity.LoginActivity;
import com.example.jereh.TestSession;
import com.valdafen.libpro.R;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import stubserver.StubServer;

/**
 * The main tabs (发布, 首页, 我的) and the publish tab. Robolectric's TabActivity hosts no tab content, so a tab's
 * screen is started here with the intent its tab gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMainActivityTest {

	@Before
	public void start() throws Exception {
		// The login below goes through the server, so it is started before any activity.
		StubServer.start();
	}

	@After
	public void stop() {
		TestSession.stop();
	}

	@Test
	public void theMemberTabAsksForALoginAndComesBackToIt() throws Exception {
		TabHost tabs = Robolectric.buildActivity(SystemMainActivity.class).setup().get().getTabHost();
		ShadowTabHost.ShadowTabSpec me = Shadow.extract(shadowOf(tabs).getSpecByTag("three"));
		assertEquals("我的", me.getIndicatorLabel());
		// No member is logged in yet, so the member tab starts LoginActivity.
		SystemVipInfoActivity vip = Robolectric.buildActivity(SystemVipInfoActivity.class, me.getContentAsIntent()).setup().get();
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(vip).getNextStartedActivity()).setup().get();
		((TextView) login.findViewById(R.id.vipAccount)).setText("zhangsan");
		((TextView) login.findViewById(R.id.password)).setText("123456");
		login.findViewById(R.id.loginBtn).performClick();
		// Login finishes asynchronously; peek leaves the intent queued so the next line can take
		// it.
		await(() -> shadowOf(login).peekNextStartedActivity() != null);
		TabHost again = Robolectric.buildActivity(SystemMainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get().getTabHost();
		assertEquals("three", again.getCurrentTabTag());
		// The same tab intent now shows the logged-in member's name.
		SystemVipInfoActivity member = Robolectric.buildActivity(SystemVipInfoActivity.class, me.getContentAsIntent()).setup().get();
		assertEquals("张三", ((TextView) member.findViewById(R.id.name)).getText().toString());
		// The round trip leaves tabHostIndex at 1.
		assertEquals(1, PlatformConstans.CommParams.tabHostIndex);
	}

	@Test
	public void thePublishTabKeepsTheChosenTradeType() {
		SystemHomeSubmintActivity p = Robolectric.buildActivity(SystemHomeSubmintActivity.class).setup().get();
		assertEquals("选择发布类别", ((TextView) p.findViewById(R.id.top_title)).getText().toString());
		// On this screen the tiles follow TRADETYPE order: 买信息 is 1 up to 招营销 at 4, hence i + 1.
		// The home tab lists the same labels in another order.
		String[] tiles = { "买信息", "卖信息", "招技术", "招营销" };
		for (int i = 0; i < tiles.length; i++) {
			ArrayList<View> found = new ArrayList<View>();
			p.getWindow().getDecorView().findViewsWithText(found, tiles[i], View.FIND_VIEWS_WITH_TEXT);
			found.get(0).performClick();
			assertEquals(i + 1, PlatformConstans.OBJECT_MAP.get("TRADETYPE"));
		}
		// Picking a category only stores it; no screen opens.
		assertEquals(null, shadowOf(p).getNextStartedActivity());
	}
}
