package com.example.jereh.qrcode.decoding;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * Draws text as a QR code (black on white).
 */
public class EncodingHandler {

	/** A square QR code of the given side in pixels, or null when the text cannot be encoded. */
	public static Bitmap createQRCode(String content, int widthAndHeight) {
		try {
			Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			// UTF-8, so text beyond ASCII, such as Chinese, reads correctly in scanners.
			hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
			// The matrix includes the quiet margin and can come out larger than the size asked for
			// when the code needs more modules, so its own size is used.
			int w = matrix.getWidth(), h = matrix.getHeight();
			int[] pixels = new int[w * h];
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					// Row-major order: with w = 200, the module at x = 5, y = 2 lands at index
					// 405.
					pixels[y * w + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
			return bitmap;
		} catch (WriterException e) {
			return null;
		}
	}
}
