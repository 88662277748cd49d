package com.example.jereh.account.activity;

import static com.example.jereh.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.jereh.AppStart;
import com.example.jereh.Cache.LoginCache;
import com.example.jereh.TestSession;
import com.example.jereh.gzltandroid.TabMainActivity;
import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneEsNetworkAcct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The launcher: login against the server stand-in, remember-me, the refusals and the form's rules. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Before
	public void start() throws Exception {
		StubServer.start();
	}

	@After
	public void stop() {
		TestSession.stop();
	}

	/** The launcher as the home screen starts it: the manifest's MAIN/LAUNCHER intent. */
	public static LoginActivity open(Intent extra) {
		Intent i = AppStart.launchIntent(RuntimeEnvironment.getApplication());
		if (extra != null)
			i.putExtras(extra);
		// Checks that the launch intent really targets LoginActivity, so a manifest change fails
		// here and not deep in a test.
		assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(LoginActivity.class, i).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Types the account and password, sets remember-me, taps 登录 and waits for the reply to be shown. */
	public static void login(final LoginActivity a, String acct, String pwd, boolean remember) throws Exception {
		((TextView) a.findViewById(R.id.account_text)).setText(acct);
		((TextView) a.findViewById(R.id.password_text)).setText(pwd);
		((CheckBox) a.findViewById(R.id.isRember)).setChecked(remember);
		// Without these resets, a toast or dialog from an earlier login in the same test would end
		// the wait below at once.
		ShadowToast.reset();
		ShadowDialog.reset();
		shadowOf(a).clearNextStartedActivities(); // the screens started are kept app-wide: an earlier login's would end the wait
		a.findViewById(R.id.btnLogin).performClick();
		// The reply is any of three outcomes: a started screen, a toast, or a dialog that has a
		// msg view.
		await(() -> shadowOf(a).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null
				|| ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null);
	}

	@Test
	public void goodLoginFillsTheSessionAndOpensTheTabs() throws Exception {
		LoginActivity a = open(null);
		login(a, "13800000001", "123456", false);
		// A good login starts TabMainActivity and finishes the launcher.
		assertEquals(TabMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
		PhoneEsNetworkAcct acct = LoginCache.getAcctSession();
		assertEquals("13800000001", acct.getNetworkAcct());
		assertEquals(7, acct.getNetworkId());
		assertEquals("东城汽服店", acct.getNetworkName());
		assertEquals("4000000000", acct.getGzltPhone());
		assertEquals(1, acct.getAuth());
		assertTrue(acct.getRoleModels().get(0).getDownloadAddress().endsWith("/upload/apk/app.apk"));
		assertTrue(LoginCache.isLogin());
	}

	@Test
	public void rememberMeRestoresTheFieldsNextTime() throws Exception {
		// A login without remember-me must leave the next launcher empty and unticked.
		login(open(null), "13800000001", "123456", false);
		LoginActivity b = open(null);
		assertEquals("", text(b, R.id.account_text));
		assertFalse(((CheckBox) b.findViewById(R.id.isRember)).isChecked());
		// With remember-me ticked, the next launcher is prefilled with both the account and the
		// password.
		login(b, "13800000001", "123456", true);
		LoginActivity c = open(null);
		assertEquals("13800000001", text(c, R.id.account_text));
		assertEquals("123456", text(c, R.id.password_text));
		assertTrue(((CheckBox) c.findViewById(R.id.isRember)).isChecked());
	}

	@Test
	public void refusalsKeepTheUserOnTheForm() throws Exception {
		LoginActivity a = open(null);
		login(a, "13800000001", "654321", true);
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		login(a, "", "", true);
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		login(a, "13800000003", "123456", true);
		assertEquals("账号已注销，请联系管理员", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString());
		StubServer.stop();
		login(a, "13800000001", "123456", true);
		assertEquals(a.getString(R.string.control_server_error), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(a.isFinishing());
		// All four logins above had remember-me ticked, yet a new launcher is empty, so a refused
		// login stores nothing.
		assertEquals("", text(open(null), R.id.account_text));
	}

	@Test
	public void formRulesAndLeaving() throws Exception {
		// fromLSD holds "account:password", which the launcher splits at the colon into its two
		// fields.
		Intent sister = new Intent().putExtra("fromLSD", "13800000002:123456");
		LoginActivity a = open(sister);
		assertEquals("13800000002", text(a, R.id.account_text));
		assertEquals("123456", text(a, R.id.password_text));
		((TextView) a.findViewById(R.id.account_text)).setText("13800000001");
		// Editing the account clears the password field.
		assertEquals("", text(a, R.id.password_text));
		a.findViewById(R.id.sub).performClick();
		assertEquals(RegisterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.forpwd).performClick();
		assertEquals(GetPwdBackActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.onBackPressed();
		// The first back press only warns; only the second finishes.
		assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		a.onBackPressed();
		assertTrue(a.isFinishing());
		// Runs what finishing posted so that it does not run during the next test.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
