/*
 * Drives the member-details screen and its two subscreens, password and security question, and
 * checks both what they show and what the server keeps afterwards. Each test reaches
 * ChangeVipInfoActivity the way a member does. It sets up the member session, builds the main
 * activity and the member tab, clicks the tab's change_pwd entry, and builds the screen from the
 * intent that click started. Results are read back in two ways: through the application's cached
 * member, and through kept(), which logs in again so the values come from the server.
 * TestSession.stop ends the session after each test.
 */
package com.dorsara.system.main.activity;

import static com.example.jereh.TestSession.choose;
import static com.example.jereh.TestSession.field;
import static com.example.jereh.TestSession.member;
import static com.example.jereh.TestSession.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorsara.platform.activity.CommAreaSelectActivity;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.JEREHSpinner;
import com.dorsara.system.buss.datacontrol.CustUserControlService;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The member's own details, password and security question, as the member tab's 个人信息 opens them. */
@RunWith(RobolectricTestRunner.class)
public class ChangeVipInfoActivityTest {

	/**
	 * The details screen every test starts on, built in start() from the intent the member tab's
	 * change_pwd click produced.
	 */
	private ChangeVipInfoActivity e;

	@Before
	public void start() throws Exception {
		// member runs before any activity is built, so the member tab and details screen below
		// open with the session it prepares.
		member(RuntimeEnvironment.getApplication());
		Robolectric.buildActivity(SystemMainActivity.class).setup();
		SystemVipInfoActivity v = Robolectric.buildActivity(SystemVipInfoActivity.class).setup().get();
		v.findViewById(R.id.change_pwd).performClick();
		// getNextStartedActivity takes the intent the click queued, so the screen receives
		// whatever extras the member tab attached.
		e = Robolectric.buildActivity(ChangeVipInfoActivity.class, shadowOf(v).getNextStartedActivity()).setup().get();
	}

	@After
	public void stop() {
		TestSession.stop();
	}

	/**
	 * Reads the text of the TextView with that id under v; the cast fails if the id names some
	 * other view.
	 */
	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The member as the server now holds it. */
	private static PhoneCommVipInfo kept(String password) {
		// Logs in afresh with a new CustUserControlService and casts the result object, so values
		// come back from the server rather than from the cache. After a password change the new
		// password must be passed, e.g. kept("654321").
		return (PhoneCommVipInfo) new CustUserControlService(RuntimeEnvironment.getApplication()).userLogin("zhangsan", password).getResultObject();
	}

	@Test
	public void changedDetailsAreKept() throws Exception {
		View form = e.getWindow().getDecorView();
		// The form opens filled from the stored member; the address is a plain TextView looked up
		// by id rather than a form field.
		assertEquals("张三", field(form, "name").getText().toString());
		assertEquals("1980-05-01", field(form, "birthdate").getText().toString());
		assertEquals("山东省烟台市", text(form, R.id.address));
		field(form, "name").setText("张小三");
		field(form, "email").setText("zs@example.com");
		// submit returns the confirm popup; its confirmMsg carries the outcome text.
		View pop = submit(e.findViewById(R.id.tvBtnSubmit));
		assertEquals("修改成功", text(pop, R.id.confirmMsg));
		pop.findViewById(R.id.confirmBtn).performClick();
		assertEquals(SystemMainActivity.class.getName(), shadowOf(e).getNextStartedActivity().getComponent().getClassName());
		// The cached member in CustomApplication takes the new name, while the email is checked on
		// the server through kept("123456"), so both places are covered.
		assertEquals("张小三", CustomApplication.getInstance().getVip().getName());
		assertEquals("zs@example.com", kept("123456").getEmail());
	}

	@Test
	public void aPickedAreaTheEmailRuleAndTheLinks() throws Exception {
		e.findViewById(R.id.changeLocView).performClick();
		// The area picker is started for a result, so its reply comes back through the details
		// screen's result handling.
		ShadowActivity.IntentForResult area = shadowOf(e).getNextStartedActivityForResult();
		assertEquals(CommAreaSelectActivity.class.getName(), area.intent.getComponent().getClassName());
		// The areaName path reaches the address text as it is, slashes included.
		shadowOf(e).receiveResult(area.intent, 10003, new Intent().putExtra("areaName", "山东省/烟台市/芝罘区"));
		assertEquals("山东省/烟台市/芝罘区", text(e.getWindow().getDecorView(), R.id.address));
		field(e.getWindow().getDecorView(), "email").setText("zs@");
		// A plain click rather than submit: the malformed email stops the form with a toast, and
		// no popup appears.
		e.findViewById(R.id.tvBtnSubmit).performClick();
		assertEquals("邮箱格式不正确", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		// An empty email passes the check, since the submit that follows goes through and the
		// picked address is saved.
		field(e.getWindow().getDecorView(), "email").setText("");
		submit(e.findViewById(R.id.tvBtnSubmit));
		assertEquals("山东省/烟台市/芝罘区", kept("123456").getAddress());
		e.findViewById(R.id.changeBtn).performClick();
		assertEquals(ChangePasswordActivity.class.getName(), shadowOf(e).getNextStartedActivity().getComponent().getClassName());
		e.findViewById(R.id.safeBtn).performClick();
		assertEquals(ChangeSecurityActivity.class.getName(), shadowOf(e).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void thePasswordChangesOnlyWithTheOldOne() throws Exception {
		e.findViewById(R.id.changeBtn).performClick();
		ChangePasswordActivity p = Robolectric.buildActivity(ChangePasswordActivity.class, shadowOf(e).getNextStartedActivity()).setup().get();
		View form = p.getWindow().getDecorView();
		field(form, "oldPwd").setText("111111");
		field(form, "password").setText("654321");
		// The confirmation differs in its last digit. The toast names the mismatch, not the wrong
		// old password "111111", so the two new passwords are compared before the server is asked.
		field(form, "pwd2").setText("654320");
		p.findViewById(R.id.tvBtnSubmit).performClick();
		assertEquals("两次输入的密码不一致", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		field(form, "pwd2").setText("654321");
		// With matching new passwords the server rejects the old one, and the popup wraps its
		// reason in brackets.
		assertEquals("修改失败:[原密码不正确]", text(submit(p.findViewById(R.id.tvBtnSubmit)), R.id.confirmMsg));
		field(form, "oldPwd").setText("123456");
		View pop = submit(p.findViewById(R.id.tvBtnSubmit));
		assertEquals("修改成功", text(pop, R.id.confirmMsg));
		pop.findViewById(R.id.confirmBtn).performClick();
		// Success starts ChangeVipInfoActivity again rather than only finishing the password
		// screen.
		assertEquals(ChangeVipInfoActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
		// Logging in with 654321 returns the member, so the new password is in force.
		assertEquals("张三", kept("654321").getName());
	}

	@Test
	public void theSecurityQuestionChanges() throws Exception {
		e.findViewById(R.id.safeBtn).performClick();
		ChangeSecurityActivity s = Robolectric.buildActivity(ChangeSecurityActivity.class, shadowOf(e).getNextStartedActivity()).setup().get();
		choose((JEREHSpinner) s.findViewById(R.id.safeQuestionId), 2);
		field(s.getWindow().getDecorView(), "safeQuestionAnswer").setText("李梅");
		View pop = submit(s.findViewById(R.id.tvBtnSubmit));
		assertEquals("修改成功", text(pop, R.id.confirmMsg));
		pop.findViewById(R.id.confirmBtn).performClick();
		// Confirming finishes the security screen instead of starting another.
		assertTrue(s.isFinishing());
		// The server accepts the account and phone with question 2 and the new answer, so the pair
		// was stored.
		assertEquals(PlatformConstans.CodeFactroy.CODE_SUCCESS, CustUserControlService.checkSafeInfo(s, "zhangsan", "13900000005", 2, "李梅").getResultCode());
	}
}
