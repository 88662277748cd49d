/*
 * Checks the success and failure codes in PlatformConstans.CodeFactroy. It then saves an empty
 * location through CommDataCotrolService with no reply and checks the result: code "0003" and the
 * control_server_error string.
 */
package com.dorsara.platform.constans;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.system.common.datacontrol.CommDataCotrolService;
import com.dorsara.system.model.PhoneCommLocationInfo;
import com.valdafen.libpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CodeFactroyTest {

	@Test
	public void socketCallWithoutReplyEndsAsServerError() {
		// the socket server's codes are copied into the result and compared with these
		assertEquals("0001", PlatformConstans.CodeFactroy.CODE_SUCCESS);
		assertEquals("0002", PlatformConstans.CodeFactroy.CODE_FAILURE);
		Context ctx = RuntimeEnvironment.getApplication();
		// A blank PhoneCommLocationInfo is enough; the call returns a result object rather than
		// throwing.
		DataControlResult r = CommDataCotrolService.saveLocation(ctx, new PhoneCommLocationInfo());
		assertEquals("0003", r.getResultCode());
		assertEquals(ctx.getString(R.string.control_server_error), r.getResultMessage());
	}
}
