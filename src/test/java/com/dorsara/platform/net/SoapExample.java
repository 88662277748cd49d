package com.dorsara.platform.net;

import static org.junit.Assert.assertEquals;

import com.dorsara.platform.config.SystemConfig;
import com.dorsara.platform.tools.JEREHProperty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The SOAP helper at work (run: mvn -B test -Dtest=SoapExample): JEREHWebServiceHelper calls getNoticeTitle on the
 * server stand-in's web service (services/NoticeService; SOAP 1.1 through the ksoap2 stand-in and JEREHHttpTransportSE)
 * for system notice 2, then for a notice the records lack, whose SOAP Fault comes back as the helper's failure result.
 */
@RunWith(RobolectricTestRunner.class)
public class SoapExample {

	private static String title(int seqId) {
		// The namespace also begins the SOAP action.
		String ns = "http://notice.platform/";
		return JEREHWebServiceHelper.pushWebserviceResultForString(RuntimeEnvironment.getApplication(), ns, "getNoticeTitle",
				SystemConfig.get("sys.url.root") + "services/NoticeService", ns + "getNoticeTitle",
				new JEREHProperty("seqId", seqId));
	}

	@Test
	public void callsGetNoticeTitle() throws Exception {
		StubServer.start();
		// Both calls run while the server is up. The missing notice's result is only printed,
		// never asserted.
		String found = title(2), missing = title(99);
		StubServer.stop();
		System.out.println("getNoticeTitle(2): " + found);
		System.out.println("getNoticeTitle(99): " + missing);
		assertEquals("系统升级通知", found);
	}
}
