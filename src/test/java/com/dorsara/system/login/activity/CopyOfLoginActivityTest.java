/*
 * Exercises CopyOfLoginActivity against the stub server. Each opening goes through open(), which
 * builds SystemMainActivity and clears earlier start intents first. login() fills the form and
 * waits for a start intent, so the tests chain screens. A plain login stores the account in the
 * "vipInfo" preferences, remember-me brings the password back on the next opening, and auto-login
 * submits as soon as the screen opens. The third test seeds a second member so the account
 * dropdown shows two entries, then a wrong password brings up a refusal dialog.
 */
package com.dorsara.system.login.activity;

import static com.example.jereh.TestSession.await;
import static com.example.jereh.TestSession.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.system.main.activity.SystemMainActivity;
import com.dorsara.system.model.PhoneCommVipInfo;
import com.example.jereh.TestSession;
import com.valdafen.libpro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The remembered-accounts login: its button submits, remember-me and auto-login, the accounts of earlier logins. */
@RunWith(RobolectricTestRunner.class)
public class CopyOfLoginActivityTest {

	@Before
	public void start() throws Exception {
		StubServer.start();
	}

	@After
	public void stop() {
		TestSession.stop();
	}

	static CopyOfLoginActivity open() {
		// Built only for its side effects; the main activity itself is not kept.
		Robolectric.buildActivity(SystemMainActivity.class).setup();
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // an earlier login's screen would end a wait
		return Robolectric.buildActivity(CopyOfLoginActivity.class).setup().get();
	}

	static String text(CopyOfLoginActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Types the account and password, sets the two boxes and taps 登录. */
	static void login(final CopyOfLoginActivity a, String password, boolean remember, boolean auto) throws Exception {
		((TextView) a.findViewById(R.id.vipAccount)).setText("zhangsan");
		((TextView) a.findViewById(R.id.password)).setText(password);
		((CheckBox) a.findViewById(R.id.isRember)).setChecked(remember);
		((CheckBox) a.findViewById(R.id.isAuto)).setChecked(auto);
		a.findViewById(R.id.loginBtn).performClick();
		// Peeking leaves the intent in place, so the caller can still take it with
		// getNextStartedActivity and check its class.
		await(() -> shadowOf(a).peekNextStartedActivity() != null);
	}

	@Test
	public void theButtonLogsInAndRememberMeFillsTheFormNextTime() throws Exception {
		CopyOfLoginActivity a = open();
		login(a, "123456", false, false);
		assertEquals(SystemMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The account is written to the preferences even with both boxes unchecked.
		assertEquals("zhangsan", RuntimeEnvironment.getApplication().getSharedPreferences("vipInfo", Context.MODE_PRIVATE).getString("VIPNO", null));
		CopyOfLoginActivity b = open();
		assertEquals("zhangsan", text(b, R.id.vipAccount));
		// Without remember-me, only the account comes back; the password field stays empty.
		assertEquals("", text(b, R.id.password));
		login(b, "123456", true, false);
		// Takes the intent this second login started.
		shadowOf(b).getNextStartedActivity();
		CopyOfLoginActivity c = open();
		assertEquals("123456", text(c, R.id.password));
		assertTrue(((CheckBox) c.findViewById(R.id.isRember)).isChecked());
		// Remember-me alone refills the form but submits nothing on opening, unlike auto-login.
		assertEquals(null, shadowOf(c).getNextStartedActivity());
	}

	@Test
	public void autoLoginSubmitsOnOpening() throws Exception {
		login(open(), "123456", false, true);
		final CopyOfLoginActivity b = open();
		// The first login saved auto-login, so this opening submits by itself and the wait ends on
		// its start intent.
		await(() -> shadowOf(b).peekNextStartedActivity() != null);
		assertEquals(SystemMainActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void earlierAccountsAreOfferedAndARefusalIsShown() throws Exception {
		PhoneCommVipInfo other = new PhoneCommVipInfo();
		// Saved with an old last-login time. After zhangsan logs in, the dropdown holds both
		// accounts, and row 1 turns out to be lisi.
		other.setVipId(9);
		other.setVipAccount("lisi");
		other.setLastLoginTime("2000-01-01 00:00:00");
		JEREHDBService.saveOrUpdate(RuntimeEnvironment.getApplication(), other);
		login(open(), "123456", false, false);
		CopyOfLoginActivity a = open();
		a.findViewById(R.id.iv_more).performClick();
		ListView accounts = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
		assertEquals(2, accounts.getAdapter().getCount());
		shadowOf(accounts).performItemClick(1);
		assertEquals("lisi", text(a, R.id.vipAccount));
		((TextView) a.findViewById(R.id.vipAccount)).setText("zhangsan");
		((TextView) a.findViewById(R.id.password)).setText("654321");
		// submit returns the dialog view. Password 654321 is refused with the server's message,
		// and the login screen stays open.
		assertEquals("登录失败:[账号或密码错误]",
				((TextView) submit(a.findViewById(R.id.loginBtn)).findViewById(R.id.confirmMsg)).getText().toString());
		assertFalse(a.isFinishing());
	}
}
