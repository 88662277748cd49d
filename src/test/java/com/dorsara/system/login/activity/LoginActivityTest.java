/*
 * Tests LoginActivity's embedded login panel against the stub server. open() builds
 * SystemMainActivity before the login screen. login() types into the ll_api_login panel, resets
 * toasts and waits for either a start intent or a toast. A good login starts SystemMainActivity,
 * sets the application's member, and saves account and password in Phone_Comm_Vip_Info. A wrong
 * password and an empty account both end in toasts and leave no member.
 */
package com.dorsara.system.login.activity;

import static com.example.jereh.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.dorsara.platform.application.CustomApplication;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The system flow's login (JEREHAPILoginActivity's panel): the member is kept and the flow goes on to loginToClass. */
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

	/** The login as the guide's 登录 opens it, after the main tabs have set where a login goes on to. */
	static LoginActivity open() {
		Robolectric.buildActivity(SystemMainActivity.class).setup();
		// Built after the main tabs, so it sees whatever they set.
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/** Types into the login panel, taps its 登录 and waits for the outcome. */
	static void login(final LoginActivity a, String account, String password) throws Exception {
		View panel = a.findViewById(R.id.ll_api_login);
		((TextView) panel.findViewById(R.id.vipAccount)).setText(account);
		((TextView) panel.findViewById(R.id.password)).setText(password);
		// Cleared so the wait below cannot end on a toast left by an earlier call; the second
		// login in refusalsStayOnTheForm relies on this.
		ShadowToast.reset();
		panel.findViewById(R.id.loginBtn).performClick();
		await(() -> shadowOf(a).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
	}

	@Test
	public void aGoodLoginKeepsTheMemberAndGoesOn() throws Exception {
		LoginActivity a = open();
		// The back button is hidden on this screen.
		assertEquals(View.GONE, a.findViewById(R.id.back).getVisibility());
		login(a, "zhangsan", "123456");
		assertEquals(SystemMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals("张三", CustomApplication.getInstance().getVip().getName());
		PhoneCommVipInfo saved = JEREHDBService.singleLoadBySQL(a, PhoneCommVipInfo.class, "select * from Phone_Comm_Vip_Info");
		assertEquals("zhangsan", saved.getVipAccount());
		assertEquals("123456", saved.getPassword());
	}

	@Test
	public void refusalsStayOnTheForm() throws Exception {
		LoginActivity a = open();
		login(a, "zhangsan", "654321");
		// The server refuses 654321 for zhangsan, and the toast shows its message.
		assertEquals("登录失败:[账号或密码错误]", ShadowToast.getTextOfLatestToast());
		login(a, "", "123456");
		// An empty account gets the login_username_enptyMsg resource as its toast.
		assertEquals(a.getString(R.string.login_username_enptyMsg), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		assertNull(shadowOf(a).getNextStartedActivity());
		assertNull(CustomApplication.getInstance().getVip());
	}
}
