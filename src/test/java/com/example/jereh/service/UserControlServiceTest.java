/*
 * Logs in through UserControlService.login against StubServer, which is started before each test,
 * with account and password both passed through TestSession.encrypt. A successful login fills
 * LoginCache's session account with the stored shop's details. A wrong password comes back as
 * CODE_FAILURE carrying the server's message.
 */
package com.example.jereh.service;

import static com.example.jereh.TestSession.encrypt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans.CodeFactroy;
import com.example.jereh.Cache.LoginCache;
import com.example.jereh.TestSession;
import com.example.jereh.model.PhoneEsNetworkAcct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The shop login through the app's own client against the stub server's stored accounts. */
@RunWith(RobolectricTestRunner.class)
public class UserControlServiceTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void start() throws Exception {
		StubServer.start();
	}

	@After
	public void stop() {
		TestSession.stop();
	}

	@Test
	public void loginGetsTheStoredAccountBack() throws Exception {
		DataControlResult r = UserControlService.login(context, encrypt("13800000001"), encrypt("123456"));
		// The result message is the assertion's failure text, so a failed login reports the
		// server's reason.
		assertEquals(r.getResultMessage(), CodeFactroy.CODE_SUCCESS, r.getResultCode());
		// The account details are read back from LoginCache, where the login leaves them, not from
		// the result object.
		PhoneEsNetworkAcct acct = LoginCache.getAcctSession();
		assertEquals("13800000001", acct.getNetworkAcct());
		assertEquals(7, acct.getNetworkId());
		assertEquals(1, acct.getAuth());
		assertEquals("东城汽服店", acct.getNetworkName());
		assertEquals("4000000000", acct.getGzltPhone());
		assertEquals("1.0", acct.getRoleModels().get(0).getVersionName());
		// Only the path end of the download address is checked.
		assertTrue(acct.getRoleModels().get(0).getDownloadAddress().endsWith("/upload/apk/app.apk"));
	}

	@Test
	public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
		DataControlResult r = UserControlService.login(context, encrypt("13800000001"), encrypt("12345"));
		assertEquals(CodeFactroy.CODE_FAILURE, r.getResultCode());
		assertEquals("账号或密码错误", r.getResultMessage());
	}
}
