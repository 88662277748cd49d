package com.example.jereh.account.activity;

import static com.example.jereh.TestSession.await;
import static com.example.jereh.TestSession.encrypt;
import static com.example.jereh.TestSession.sms;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dorsara.platform.constans.PlatformConstans.CodeFactroy;
import com.example.jereh.TestSession;
import com.example.jereh.gzltedong.R;
import com.example.jereh.service.UserControlService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Forgotten password, from the launcher's 忘记密码. */
@RunWith(RobolectricTestRunner.class)
public class GetPwdBackActivityTest {
	private GetPwdBackActivity a;

	@Before
	public void open() throws Exception {
		StubServer.start();
		LoginActivity login = LoginActivityTest.open(null);
		login.findViewById(R.id.forpwd).performClick();
		// Robolectric only records the start, so the screen is built and set up from that recorded
		// intent.
		a = Robolectric.buildActivity(GetPwdBackActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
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
		// Idling runs only what the click posted at once; replies from the app's worker threads
		// still need await.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String sendCode(String phone) throws Exception {
		type(R.id.user_phone_text, phone);
		tap(R.id.confirm_code_btn);
		// A disabled send button is taken as the sign that the code went out and its SMS file is
		// written.
		await(() -> !a.findViewById(R.id.confirm_code_btn).isEnabled());
		return sms(phone);
	}

	@Test
	public void smsCodeThenNewPasswordBySms() throws Exception {
		assertEquals("忘记密码", ((TextView) a.findViewById(R.id.top_title)).getText().toString());
		type(R.id.confirm_code_text, sendCode("13800000001"));
		tap(R.id.register_button);
		await(() -> a.isFinishing());
		assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
		String pwd = sms("13800000001");
		assertEquals(CodeFactroy.CODE_SUCCESS, UserControlService.login(a, encrypt("13800000001"), encrypt(pwd)).getResultCode());
		assertEquals(CodeFactroy.CODE_FAILURE, UserControlService.login(a, encrypt("13800000001"), encrypt("123456")).getResultCode());
	}

	@Test
	public void mistakesAreShown() throws Exception {
		type(R.id.user_phone_text, "12345678901");
		tap(R.id.confirm_code_btn);
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		type(R.id.user_phone_text, "13800000099");
		tap(R.id.confirm_code_btn);
		await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
		String code = sendCode("13800000001");
		// Picks a six-digit code that differs from the one sent, whichever code that was.
		type(R.id.confirm_code_text, code.equals("000000") ? "111111" : "000000");
		tap(R.id.register_button);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
	}
}
