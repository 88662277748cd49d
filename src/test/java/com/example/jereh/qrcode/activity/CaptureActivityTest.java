/*
 * Checks the scan screen by feeding bitmaps to it as preview frames through TestSession.preview. A
 * QR code from EncodingHandler.createQRCode and a CODE_128 bar code drawn from a ZXing BitMatrix
 * both come back as the result extra with RESULT_OK. A frame with no code leaves the screen open,
 * and the back button cancels.
 */
package com.example.jereh.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.example.jereh.TestSession;
import com.example.jereh.gzltedong.R;
import com.example.jereh.qrcode.decoding.EncodingHandler;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** QR codes: the scan screen decodes its camera's preview frames; EncodingHandler draws the codes it reads. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

	private static CaptureActivity open() {
		// Camera permission is granted before the activity is built, so setup already runs with it
		// held.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		return Robolectric.buildActivity(CaptureActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("title", "扫描二维码")).setup().get();
	}

	@Test
	public void aFrameOfAnEncodedQrCodeIsDecodedAndReturned() throws Exception {
		CaptureActivity a = open();
		assertEquals("扫描二维码", ((TextView) a.findViewById(R.id.top_title)).getText().toString());
		TestSession.preview(a, EncodingHandler.createQRCode("mbrId:8,mbrMobile:13800000002,roleType:1000288", 350));
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("mbrId:8,mbrMobile:13800000002,roleType:1000288", shadowOf(a).getResultIntent().getExtras().getString("result"));
	}

	@Test
	public void tireBarCodesAreReadAndFramesWithoutACodeKeepScanning() throws Exception {
		CaptureActivity a = open();
		// A blank 100×100 frame has no code in it, so the screen keeps scanning instead of
		// finishing.
		TestSession.preview(a, Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		assertFalse(a.isFinishing());
		// The writer lays out T1001 as CODE_128 in a 400×120 matrix. Each set module becomes an
		// opaque black pixel and each clear one an opaque white pixel, so the decoder sees a plain
		// black-on-white bar code.
		BitMatrix m = new MultiFormatWriter().encode("T1001", BarcodeFormat.CODE_128, 400, 120);
		Bitmap bar = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
		for (int y = 0; y < m.getHeight(); y++)
			for (int x = 0; x < m.getWidth(); x++)
				bar.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
		TestSession.preview(a, bar);
		assertEquals("T1001", shadowOf(a).getResultIntent().getStringExtra("result"));
	}

	@Test
	public void backCancelsTheScan() {
		CaptureActivity a = open();
		a.findViewById(R.id.returnBtn).performClick();
		assertTrue(a.isFinishing());
		// Back finishes the screen with RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
	}
}
