/*
 * Checks the 首页 tab after login, as two test accounts. The first account sees the server's notice
 * in the ticker and two ads, and its tiles start their screens. For the second account, blocking
 * dialogs appear whose text depends on the auth and network status set directly on the account
 * session. tap() clears the dialog record before each click, so null means the tile opened without
 * a block. started() takes the next started activity from the queue, so each tap's screen is
 * checked in turn.
 */
package com.example.jereh.fragment;

import static com.example.jereh.TestSession.await;
import static com.example.jereh.gzltandroid.TabMainActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorsara.platform.constans.PlatformConstans;
import com.example.jereh.Cache.LoginCache;
import com.example.jereh.TestSession;
import com.example.jereh.gzltandroid.TabMainActivity;
import com.example.jereh.gzltandroid.WebViewActivity;
import com.example.jereh.gzltedong.R;
import com.example.jereh.newhelp.activity.NewHelpListActivity;
import com.example.jereh.notice.activity.NoticeListActivity;
import com.example.jereh.view.AutoTextView;
import com.valdafen.libpro.R.id;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 首页 (the first tab after login): the server's ads and notices, and the tiles with the shop-state rules. */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

	@After
	public void stop() {
		TestSession.stop();
	}

	private static String started(TabMainActivity t) {
		// Takes the started activity off the queue, so two calls check two different starts. If
		// nothing was started, getComponent is called on null and the test fails here.
		return shadowOf(t).getNextStartedActivity().getComponent().getClassName();
	}

	/** Taps a tile and gives the text of the dialog that blocks it, or null when none shows. */
	private static String tap(TabMainActivity t, int tile) {
		// Without the reset, a dialog left from login or an earlier tap would still be the latest
		// and would be read as a block.
		ShadowDialog.reset();
		t.findViewById(tile).performClick();
		return ShadowDialog.getLatestDialog() == null ? null
				: ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString();
	}

	@Test
	public void showsTheServersAdsAndNoticesAndTheTilesOpenTheirScreens() throws Exception {
		final TabMainActivity t = open("13800000001");
		final AutoTextView ticker = (AutoTextView) t.findViewById(R.id.home_tell_content);
		// The ticker fills from a background load, so await polls until its current view shows the
		// expected notice.
		await(() -> "五一假期服务安排".equals(((TextView) ticker.getCurrentView()).getText().toString()));
		// The slideshow container's first child is its ViewPager. Two pages means both ads from
		// the reply were bound.
		final ViewPager ads = (ViewPager) ((FrameLayout) t.findViewById(R.id.slideshowView)).getChildAt(0);
		await(() -> ads.getAdapter() != null && ads.getAdapter().getCount() == 2);
		assertEquals("e动汽服", ((TextView) t.findViewById(R.id.top_title)).getText().toString());
		assertNull(tap(t, id.funLay2));
		assertEquals(WebViewActivity.class.getName(), started(t));
		// The tile passes title and url to WebViewActivity through the shared OBJECT_MAP, so they
		// are read from there.
		assertEquals("积分商城", PlatformConstans.OBJECT_MAP.get("WEB_VIEW_TITLE"));
		assertTrue(((String) PlatformConstans.OBJECT_MAP.get("WEB_VIEW_URL")).endsWith("/upload/mall/index.html"));
		assertNull(tap(t, id.funLay1));
		assertEquals(NewHelpListActivity.class.getName(), started(t));
		t.findViewById(R.id.more_notice).performClick();
		assertEquals(NoticeListActivity.class.getName(), started(t));
	}

	@Test
	public void tilesAreBlockedForAnUnapprovedFrozenOrSuspendedShop() throws Exception {
		TabMainActivity t = open("13800000002");
		assertEquals("请先在设置中完善您的个人信息并提交审核", tap(t, id.funLay1));
		// With auth set to 1 the first block is gone, and the network status id alone picks the
		// message: 1000284 gives the frozen text, 1000277 the suspended one.
		LoginCache.getAcctSession().setAuth(1);
		LoginCache.getAcctSession().setNetworkStatusId(1000284);
		assertEquals("账户已被冻结，不能进行该操作", tap(t, id.funLay4));
		LoginCache.getAcctSession().setNetworkStatusId(1000277);
		assertEquals("您的账号已暂停营业，请在设置中更改信息", tap(t, id.funLay3));
		// None of the blocked taps started an activity.
		assertNull(shadowOf(t).getNextStartedActivity());
		// With 1000277 still set, funLay1 opens help without a dialog, so the suspended block
		// covers funLay3 but not funLay1.
		assertNull(tap(t, id.funLay1));
		assertEquals(NewHelpListActivity.class.getName(), started(t));
	}
}
