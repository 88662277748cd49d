/*
 * Tests CustUserSubmitActivity reached as a user reaches it: start() opens the guide through
 * GuideViewActivityTest.open, taps its register button and builds the form from the intent that
 * tap started. fill() enters a complete form and returns the submit button. A test then either
 * clicks the button and reads the toast, or passes it to TestSession.submit to get the result
 * dialog. The successful path checks the new member in the local database, the shared settings
 * left for the next screen, and a login through CustUserControlService against the stub server.
 */
package com.dorsara.system.login.activity;

import static com.example.jereh.TestSession.choose;
import static com.example.jereh.TestSession.field;
import static com.example.jereh.TestSession.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.ui.JEREHSpinner;
import com.dorsara.system.buss.datacontrol.CustUserControlService;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Registration: a new member is kept on the phone and on the server, then logs in; the form's refusals. */
@RunWith(RobolectricTestRunner.class)
public class CustUserSubmitActivityTest {

	/**
	 * Rebuilt in start() for every test.
	 */
	private CustUserSubmitActivity a;

	@Before
	public void start() throws Exception {
		StubServer.start();
		GuideViewActivity guide = GuideViewActivityTest.open();
		guide.findViewById(R.id.registerBtn).performClick();
		// Built from the intent the guide's register tap started, so the form gets that intent's
		// extras.
		a = Robolectric.buildActivity(CustUserSubmitActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
	}

	@After
	public void stop() {
		TestSession.stop();
	}

	/** Fills the form: account, password twice, mobile, the first security question and its answer. */
	private View fill(String account, String password, String pwd2) throws Exception {
		View form = a.getWindow().getDecorView();
		field(form, "vipAccount").setText(account);
		field(form, "password").setText(password);
		field(form, "pwd2").setText(pwd2);
		field(form, "mobile").setText("13900000009");
		choose((JEREHSpinner) a.findViewById(R.id.safeQuestionId), 1);
		field(form, "safeQuestionAnswer").setText("北京");
		// The submit button lives under R.sub rather than R.id.
		return a.findViewById(R.sub.subBtn);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void aNewMemberIsKeptAndGoesOnToLogin() throws Exception {
		assertEquals("会员注册", text(a.getWindow().getDecorView(), R.id.top_title));
		View pop = submit(fill("wangwu", "abc123", "abc123"));
		assertEquals("注册成功", text(pop, R.id.confirmMsg));
		pop.findViewById(R.id.confirmBtn).performClick();
		// Confirming the success dialog starts LoginActivity. It also leaves loginToClass set to
		// SystemMainActivity, tabHostIndex at 1, and AUTH_ISAUTO true in the "vipInfo"
		// preferences.
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(SystemMainActivity.class, PlatformConstans.CommParams.loginToClass);
		assertEquals(1, PlatformConstans.CommParams.tabHostIndex);
		assertTrue(a.getSharedPreferences("vipInfo", Context.MODE_PRIVATE).getBoolean("AUTH_ISAUTO", false));
		assertEquals("13900000009", JEREHDBService.singleLoadBySQL(a, PhoneCommVipInfo.class,
				"select * from Phone_Comm_Vip_Info where vip_account='wangwu'").getMobile());
		// The stub server accepts the new account's credentials right away.
		assertEquals(PlatformConstans.CodeFactroy.CODE_SUCCESS,
				new CustUserControlService(RuntimeEnvironment.getApplication()).userLogin("wangwu", "abc123").getResultCode());
	}

	@Test
	public void refusals() throws Exception {
		// Passwords abc123 and abc124 differ, so a toast comes back and no dialog opens.
		fill("wangwu", "abc123", "abc124").performClick();
		assertEquals("两次输入的密码不一致", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		field(a.getWindow().getDecorView(), "mobile").setText("");
		// With the mobile cleared, only the start of the toast is checked.
		a.findViewById(R.sub.subBtn).performClick();
		assertTrue(((TextView) ShadowToast.getLatestToast().getView()).getText().toString().startsWith("请输入手机号"));
		// zhangsan already exists on the server, so the dialog shows the refusal.
		View pop = submit(fill("zhangsan", "abc123", "abc123"));
		assertEquals("[该账号已被注册]", text(pop, R.id.confirmMsg));
		// Running the main looper gives any start queued by the dialog a chance to happen; none
		// does.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, shadowOf(a).getNextStartedActivity());
	}
}
