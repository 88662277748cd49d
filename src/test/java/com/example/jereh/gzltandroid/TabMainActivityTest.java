/*
 * Holds the entry helpers the other screen tests use, plus the main screen's own tests. open()
 * resets the session and logs in through LoginActivity. It then builds the tab screen from the
 * intent that login started, after clearing the started-activity and dialog records so a test sees
 * only what the tab screen does. tab() clicks an entry in the bottom bar and idles the main
 * looper. The tests cover tab switching, the two-press exit, and the start-up version check, which
 * compares the installed version name with the server's.
 */
package com.example.jereh.gzltandroid;

import static com.example.jereh.TestSession.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.jereh.Cache.LoginCache;
import com.example.jereh.account.activity.LoginActivity;
import com.example.jereh.account.activity.LoginActivityTest;
import com.example.jereh.TestSession;
import com.example.jereh.gzltedong.R;
import com.example.jereh.view.SViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The main screen after login: its tabs, the double back, and the version check it runs at start. */
@RunWith(RobolectricTestRunner.class)
public class TabMainActivityTest {

	@After
	public void stop() {
		TestSession.stop();
	}

	/** From the launcher: the shop's account and password typed on LoginActivity, 登录, and the tabs its success starts. */
	public static TabMainActivity open(String acct) throws Exception {
		// fresh() comes first so each opened screen starts from a clean session. Every account
		// logs in with the password 123456.
		TestSession.fresh();
		LoginActivity login = LoginActivityTest.open(null);
		LoginActivityTest.login(login, acct, "123456", false);
		// The login's success starts the tab screen, so its intent is taken before the queue is
		// cleared.
		Intent tabs = shadowOf(login).getNextStartedActivity();
		shadowOf(login).clearNextStartedActivities(); // kept app-wide, with the for-result ones
		ShadowDialog.reset(); // the login's own dialogs are not the tabs'
		// setup() runs create, start and resume, so the start-up version check has run by the time
		// open returns.
		return Robolectric.buildActivity(TabMainActivity.class, tabs).setup().get();
	}

	/** Taps the tab at position in the bottom bar and waits for the page's worker threads. */
	public static void tab(TabMainActivity t, int position) throws Exception {
		((ViewGroup) ((ViewGroup) t.findViewById(R.id.tabmain_indicator)).getChildAt(0)).getChildAt(position).performClick();
		// Idling runs the tasks the click posted to the main looper before the caller checks the
		// page.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tabsSwitchAndBackTwiceExits() throws Exception {
		TabMainActivity t = open("13800000001");
		ViewGroup tabs = (ViewGroup) ((ViewGroup) t.findViewById(R.id.tabmain_indicator)).getChildAt(0);
		// The bottom bar's children are the tab entries in order, and entry 1 reads 个人.
		assertEquals("个人", ((TextView) tabs.getChildAt(1).findViewById(com.valdafen.libpro.R.id.text)).getText().toString());
		tab(t, 1);
		assertEquals(1, ((SViewPager) t.findViewById(R.id.tabmain_viewPager)).getCurrentItem());
		assertTrue(tabs.getChildAt(1).isSelected());
		assertEquals("13800000001", ((TextView) t.findViewById(R.id.nameText)).getText().toString());
		tab(t, 2);
		assertFalse(tabs.getChildAt(1).isSelected());
		assertEquals("设置", ((TextView) t.settingFragment.findViewById(R.id.top_title)).getText().toString());
		tab(t, 0);
		assertEquals(0, ((SViewPager) t.findViewById(R.id.tabmain_viewPager)).getCurrentItem());
		// The first back press only shows a toast and leaves the screen open. The second finishes
		// it and clears the login state.
		t.onBackPressed();
		assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(t.isFinishing());
		t.onBackPressed();
		assertTrue(t.isFinishing());
		assertFalse(LoginCache.isLogin());
	}

	@Test
	public void olderAppOffersTheServersApkAndDownloadsIt() throws Exception {
		// Lowering the installed version name to 0.9 before open makes the start-up check see the
		// server's 1.0 as newer, so the update dialog appears.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9";
		final TabMainActivity t = open("13800000001");
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) d.findViewById(R.id.downtip)).getText().toString().contains("版　　本：1.0"));
		TextView btn = (TextView) d.findViewById(R.id.downBtn);
		assertEquals("下载并安装", btn.getText().toString());
		final List<String> shown = new ArrayList<String>();
		// The button's progress texts appear only in passing, so the watcher records every text
		// the button takes during the download.
		btn.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int a, int b, int c) {
			}

			public void onTextChanged(CharSequence s, int a, int b, int c) {
			}

			public void afterTextChanged(Editable s) {
				shown.add(s.toString());
			}
		});
		btn.performClick();
		// The download runs in the background, and the install intent appearing marks its end.
		await(() -> shadowOf(t).peekNextStartedActivity() != null);
		Intent install = shadowOf(t).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The recorded list is the failure message, so a failure shows every progress text seen.
		assertTrue(shown.toString(), shown.toString().contains("正在下载,已完成100%"));
		assertFalse(d.isShowing());
		// The downloaded file must match, byte for byte, the apk the stub server serves from its
		// upload folder.
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/upload/apk/app.apk").toPath()),
				Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void sameVersionNeedsNoUpdate() throws Exception {
		TabMainActivity t = open("13800000001");
		Dialog d = ShadowDialog.getLatestDialog();
		// With equal versions, either no dialog opened or the latest dialog is not the update
		// dialog.
		assertTrue(d == null || d.findViewById(R.id.downBtn) == null);
		tab(t, 1);
		// list_lay7 on the 个人 tab runs the check on demand and reports the version as current.
		t.findViewById(R.id.list_lay7).performClick();
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
	}
}
