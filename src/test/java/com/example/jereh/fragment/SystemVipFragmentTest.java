/*
 * Checks the 个人 tab of the main screen for a logged-in shop: the account name, member id and phone
 * shown, the head image loaded, and a menu row opening the service history. It also covers logout
 * to the login screen, and a second shop that must not see the first shop's 96-pixel head image. A
 * second test checks that the row handing the account to another app refuses when that app's
 * signature differs from this one's, and passes account and password once they match.
 */
package com.example.jereh.fragment;

import static com.example.jereh.TestSession.await;
import static com.example.jereh.TestSession.settle;
import static com.example.jereh.gzltandroid.TabMainActivityTest.open;
import static com.example.jereh.gzltandroid.TabMainActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jereh.Cache.LoginCache;
import com.example.jereh.TestSession;
import com.example.jereh.account.activity.LoginActivity;
import com.example.jereh.gzltandroid.TabMainActivity;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneEsNetworkAcct;
import com.example.jereh.servicehistory.activity.ServiceHistoryListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** 个人 (the second tab): the shop's account, head image and menu rows, and logout to the next login. */
@RunWith(RobolectricTestRunner.class)
public class SystemVipFragmentTest {

	/**
	 * Ends the shared test session so the next test starts without the logged-in shop.
	 */
	@After
	public void stop() {
		TestSession.stop();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheShopAndLogsOut() throws Exception {
		TabMainActivity t = open("13800000001");
		tab(t, 1);
		assertEquals("13800000001", text(t, R.id.nameText));
		assertEquals("会员ID:1", text(t, R.id.idText));
		assertEquals("4000000000", text(t, R.id.arrow5));
		final ImageView avatar = (ImageView) t.findViewById(R.id.avatar);
		// The head image loads in the background; the first shop's picture is 96 pixels wide.
		await(() -> width(avatar) == 96);
		t.findViewById(R.id.list_lay2).performClick();
		assertEquals(ServiceHistoryListActivity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
		t.findViewById(R.id.return_button).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
		// Logging out starts the login screen and finishes the tab screen.
		assertTrue(t.isFinishing());
		// the next shop to log in, with no head image on the server, is not shown this one's (96 px wide)
		TabMainActivity next = open("13800000002");
		// settle lets the tab's pending work run before the avatar is checked, so a leftover image
		// would show.
		settle(() -> tab(next, 1));
		assertEquals("13800000002", text(next, R.id.nameText));
		// Any width but 96 shows the first shop's picture was not reused.
		assertNotEquals(96, width((ImageView) next.findViewById(R.id.avatar)));
	}

	@Test
	public void theOtherAppGetsTheAccountOnlyWhenItIsSignedAsThisOne() throws Exception {
		TabMainActivity t = open("13800000001");
		// the tab is built while no account session is loaded; the session is back by the tap
		PhoneEsNetworkAcct acct = LoginCache.getAcctSession();
		// The session is cleared while the tab is built and restored before the tap, so the row
		// must read the session when tapped, not when built.
		LoginCache.clearAcctSession();
		tab(t, 1);
		LoginCache.setAcctSession(acct);
		ShadowPackageManager pm = shadowOf(t.getPackageManager());
		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.jereh.gzltandroid";
		// The other app is installed with a signature different from this app's, so the hand-over
		// is refused with a toast and nothing starts.
		other.signatures = new Signature[] { new Signature("0a0b") };
		pm.installPackage(other);
		t.findViewById(R.id.list_lay4).performClick();
		assertNull(shadowOf(t).getNextStartedActivity());
		assertEquals("未设置允许访问权限或未安装该程序", ShadowToast.getTextOfLatestToast());
		// Giving this app's own package the same signatures makes them match, so the next tap
		// starts the other app with the account joined to its password by a colon.
		pm.getInternalMutablePackageInfo(t.getPackageName()).signatures = other.signatures;
		t.findViewById(R.id.list_lay4).performClick();
		assertEquals("13800000001:123456", shadowOf(t).getNextStartedActivity().getStringExtra("fromedong"));
	}

	/** The width of the picture the image view shows, 0 for none. */
	private static int width(ImageView v) {
		Drawable d = v.getDrawable();
		// Anything that is not a bitmap, or a bitmap drawable without a bitmap, counts as width 0.
		return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null ? ((BitmapDrawable) d).getBitmap().getWidth() : 0;
	}
}
