/*
 * Tests registration, reached from the launcher's register link. fill types a fixed new phone,
 * requests a code and waits for the sent toast. It then types the SMS code, or the given code,
 * with the passwords, shop and contact names, and taps register. A good registration shows a
 * success dialog, finishes on its button and can log in with the new shop name. The other test
 * covers a password mismatch, a wrong code and the agreement checkbox.
 */
package com.example.jereh.account.activity;

import static com.example.jereh.TestSession.await;
import static com.example.jereh.TestSession.encrypt;
import static com.example.jereh.TestSession.sms;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.dorsara.platform.constans.PlatformConstans.CodeFactroy;
import com.example.jereh.Cache.LoginCache;
import com.example.jereh.TestSession;
import com.example.jereh.gzltedong.R;
import com.example.jereh.service.UserControlService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Register, from the launcher's 我要注册. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	private RegisterActivity a;

	@Before
	public void open() throws Exception {
		StubServer.start();
		// the launcher starts the location client; its 我要注册 opens this screen
		LoginActivity login = LoginActivityTest.open(null);
		login.findViewById(R.id.sub).performClick();
		a = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		// Runs what the screen posted during setup before the tests type into it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void stop() {
		TestSession.stop();
	}

	private void type(int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	private void tap(int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void fill(String code, String pwd2) throws Exception {
		type(R.id.user_phone_text, "13800000009");
		tap(R.id.confirm_code_btn);
		// The SMS file is read only after the sent toast, which marks that the code request has
		// returned.
		await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		// A null code means use the code actually sent by SMS.
		type(R.id.confirm_code_text, code == null ? sms("13800000009") : code);
		type(R.id.pwd_text, "abc123");
		type(R.id.pwd2_text, pwd2);
		type(R.id.shop_name_text, "北城汽服店");
		type(R.id.contact_name_text, "李四");
		tap(R.id.register_button);
	}

	@Test
	public void registeredAccountLogsIn() throws Exception {
		assertEquals("我要注册", ((TextView) a.findViewById(R.id.top_title)).getText().toString());
		fill(null, "abc123");
		await(() -> ShadowDialog.getLatestDialog() != null);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("注册成功，请到设置页面完善服务店信息", ((TextView) d.findViewById(R.id.msg)).getText().toString());
		d.findViewById(R.id.btn).performClick();
		assertTrue(a.isFinishing());
		assertEquals(CodeFactroy.CODE_SUCCESS, UserControlService.login(a, encrypt("13800000009"), encrypt("abc123")).getResultCode());
		// The direct login fills LoginCache, so the shop name typed in fill is read back from the
		// session.
		assertEquals("北城汽服店", LoginCache.getAcctSession().getNetworkName());
	}

	@Test
	public void mistakesAreShown() throws Exception {
		fill(null, "abc124");
		assertEquals("两次密码输入不相同，请重新输入", ShadowToast.getTextOfLatestToast());
		// The mismatch is caught on the screen and the first password field is cleared, so both
		// fields are retyped below.
		assertEquals("", ((TextView) a.findViewById(R.id.pwd_text)).getText().toString());
		// a wrong SMS code: the server refuses and its message shows
		type(R.id.pwd_text, "abc123");
		type(R.id.pwd2_text, "abc123");
		type(R.id.confirm_code_text, "x");
		tap(R.id.register_button);
		await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// unticking the agreement turns registration off; agreeing in its dialog (the raw text) turns it on
		tap(R.id.agree_agreement);
		// Unticking disables register; the agree button in the agreement dialog enables it again.
		assertTrue(!a.findViewById(R.id.register_button).isEnabled());
		tap(R.id.agreement);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) d.findViewById(R.id.agree)).getText().length() > 0);
		d.findViewById(R.id.agree_button).performClick();
		assertTrue(a.findViewById(R.id.register_button).isEnabled());
	}
}
