package com.example.jereh.qrcode.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jereh.gzltedong.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

/**
 * Scans a bar code or QR code with the camera. Extra "title" is the screen's title; a decoded code
 * ends the screen with RESULT_OK and its text as extra "result". Each preview frame (NV21) is
 * decoded as it arrives; a frame without a code is dropped.
 */
public class CaptureActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback, View.OnClickListener {

	private Camera camera;

	private Camera.Size size;

	private SurfaceHolder holder;

	private boolean hasSurface;

	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture_layout);
		String title = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.top_title)).setText(title != null ? title : getString(R.string.capture_title));
		findViewById(R.id.returnBtn).setOnClickListener(this);
		holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		holder.addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Without the camera permission on Android 6 and later, ask and stop here; onResume runs
		// again once the permission dialog closes, and then it opens the camera.
		if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] { Manifest.permission.CAMERA }, 1);
			return;
		}
		try {
			camera = Camera.open();
			// Read once per open; onPreviewFrame frames every buffer with it. For a 640x480 NV21
			// frame the decoder reads the first 307200 bytes, the luminance plane.
			size = camera.getParameters().getPreviewSize();
			// With no surface yet, surfaceCreated attaches it later.
			if (hasSurface) {
				camera.setPreviewDisplay(holder);
			}
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			Toast.makeText(this, R.string.capture_no_camera, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// An empty result, from a request that was cut off, counts as a refusal.
		if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			// Cleared before release so that no frame is delivered for a released camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		// Frames that were already queued when finish() took effect are skipped, so the result is
		// set only once.
		if (isFinishing()) {
			return;
		}
		try {
			String text = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(data,
					size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
			setResult(RESULT_OK, new Intent().putExtra("result", text));
			finish();
		} catch (ReaderException e) {
			// no code in this frame: wait for the next one
		} finally {
			// Cleared after every attempt, hit or miss, so no state carries into the next frame.
			reader.reset();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder h) {
		// a preview started before the surface existed shows on it from now on
		hasSurface = true;
		if (camera != null) {
			try {
				camera.setPreviewDisplay(h);
			} catch (Exception e) {
				finish();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder h) {
		hasSurface = false;
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
