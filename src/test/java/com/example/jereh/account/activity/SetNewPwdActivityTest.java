/*
 * Tests changing the password, reached from the personal tab of the main screen opened for
 * 13800000001. submit fills the old, new and confirm fields, taps submit and idles; login checks a
 * password directly through UserControlService. A good change finishes the screen and swaps which
 * password logs in. A mismatched confirmation is caught on the screen, and a wrong old password is
 * refused with 123456 still valid.
 */
package com.example.jereh.account.activity;

import static com.example.jereh.TestSession.await;
import static com.example.jereh.TestSession.encrypt;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dorsara.platform.constans.PlatformConstans.CodeFactroy;
import com.example.jereh.TestSession;
import com.example.jereh.gzltandroid.TabMainActivity;
import com.example.jereh.gzltandroid.TabMainActivityTest;
import com.example.jereh.gzltedong.R;
import com.example.jereh.service.UserControlService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Change password, from the 个人 tab's 修改密码 row. */
@RunWith(RobolectricTestRunner.class)
public class SetNewPwdActivityTest {
	private SetNewPwdActivity a;

	@Before
	public void open() throws Exception {
		TabMainActivity tabs = TabMainActivityTest.open("13800000001");
		// Page 1 is the personal tab; idling lets it build so that its 修改密码 row can be found.
		tabs.setViewPager(1);
		shadowOf(Looper.getMainLooper()).idle();
		tabs.findViewById(R.id.list_lay8).performClick();
		a = Robolectric.buildActivity(SetNewPwdActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
	}

	@After
	public void stop() {
		TestSession.stop();
	}

	private void submit(String old, String pwd, String confirm) {
		((TextView) a.findViewById(R.id.old_pwd_text)).setText(old);
		((TextView) a.findViewById(R.id.new_pwd_text)).setText(pwd);
		((TextView) a.findViewById(R.id.confirm_new_text)).setText(confirm);
		a.findViewById(R.id.submit_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String login(String pwd) throws Exception {
		return UserControlService.login(a, encrypt("13800000001"), encrypt(pwd)).getResultCode();
	}

	@Test
	public void newPasswordLogsInAndOldDoesNot() throws Exception {
		assertEquals("修改密码", ((TextView) a.findViewById(R.id.top_title)).getText().toString());
		submit("123456", "abc1234", "abc1234");
		// The change goes through the server, so the test waits for the screen to finish before
		// reading the toast.
		await(() -> a.isFinishing());
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals(CodeFactroy.CODE_SUCCESS, login("abc1234"));
		assertEquals(CodeFactroy.CODE_FAILURE, login("123456"));
	}

	@Test
	public void mistakesAndRefusalsAreShown() throws Exception {
		submit("123456", "abc1234", "abc1235");
		// No wait is needed: the mismatch is caught at the tap, while the wrong old password below
		// needs the server's reply.
		assertEquals("确认密码需与新密码保持一致", ShadowToast.getTextOfLatestToast());
		submit("654321", "abc1234", "abc1234");
		await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(CodeFactroy.CODE_SUCCESS, login("123456"));
	}
}
