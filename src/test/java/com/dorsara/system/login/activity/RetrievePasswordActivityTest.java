/*
 * Tests the two steps of RetrievePasswordActivity against the stub server. check() fills account,
 * mobile, question and answer, taps checkBtn, and waits until pwdLay shows or a toast appears.
 * With the right answer, the new password is submitted and confirming the dialog finishes the
 * screen; the stub server then accepts the new password. An empty form and a wrong answer both
 * give toasts, and pwdLay stays gone.
 */
package com.dorsara.system.login.activity;

import static com.example.jereh.TestSession.await;
import static com.example.jereh.TestSession.choose;
import static com.example.jereh.TestSession.field;
import static com.example.jereh.TestSession.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.ui.JEREHSpinner;
import com.dorsara.system.buss.datacontrol.CustUserControlService;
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

/** Password retrieval: account, bound mobile and security answer checked, then a new password set; the refusals. */
@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordActivityTest {

	private RetrievePasswordActivity a;

	@Before
	public void start() throws Exception {
		StubServer.start();
		a = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
	}

	@After
	public void stop() {
		TestSession.stop();
	}

	/** Fills step 1 and taps 验证, waiting for the answer. */
	private void check(String answer) throws Exception {
		View form = a.getWindow().getDecorView();
		field(form, "vipAccount").setText("zhangsan");
		field(form, "mobile").setText("13900000005");
		choose((JEREHSpinner) a.findViewById(R.id.safeQuestionId), 1);
		field(form, "safeQuestionAnswer").setText(answer);
		// Cleared so the wait ends on this check's outcome, not on an older toast.
		ShadowToast.reset();
		a.findViewById(R.id.checkBtn).performClick();
		await(() -> a.findViewById(R.id.pwdLay).getVisibility() == View.VISIBLE || ShadowToast.getLatestToast() != null);
	}

	@Test
	public void aCheckedMemberSetsANewPassword() throws Exception {
		check("烟台");
		field(a.getWindow().getDecorView(), "password").setText("654321");
		field(a.getWindow().getDecorView(), "pwd2").setText("654321");
		View pop = submit(a.findViewById(R.id.changeBtn));
		assertEquals("修改成功", ((TextView) pop.findViewById(R.id.confirmMsg)).getText().toString());
		pop.findViewById(R.id.confirmBtn).performClick();
		// Confirming the success dialog finishes the screen.
		assertTrue(a.isFinishing());
		assertEquals(PlatformConstans.CodeFactroy.CODE_SUCCESS, new CustUserControlService(a).userLogin("zhangsan", "654321").getResultCode());
	}

	@Test
	public void refusals() throws Exception {
		// Tapped on the untouched form, before check() fills anything.
		a.findViewById(R.id.checkBtn).performClick();
		// All four missing fields are reported in one toast, one per line.
		assertEquals("请输入登录账号\n请输入已绑定的手机号\n请选择密保问题\n请输入密保问题答案", ShadowToast.getTextOfLatestToast());
		// 北京 is the wrong answer here, so the server refuses and the password step never opens.
		check("北京");
		assertEquals("[账号、手机号或密保答案不正确]", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, a.findViewById(R.id.pwdLay).getVisibility());
	}
}
