package com.example.jereh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.ui.JEREHEditText;
import com.dorsara.platform.ui.JEREHSpinner;
import com.dorsara.system.buss.datacontrol.CustUserControlService;
import com.dorsara.system.model.PhoneCommVipInfo;
import com.example.jereh.comm.Base64Utils;
import com.example.jereh.comm.RSAUtils;
import com.example.jereh.qrcode.activity.CaptureActivity;
import com.example.jereh.qrcode.decoding.EncodingHandler;
import com.example.jereh.service.UserControlService;
import com.example.jereh.tool.GetBitmapTools;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.PublicKey;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.LockSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Test support: the server stand-in started with fresh records, a shop logged in as LoginActivity does it, waits. */
public final class TestSession {

	/**
	 * Static helpers only; never instantiated.
	 */
	private TestSession() {
	}

	/** As LoginActivity sends a field: RSA with the asset's public key, then Base64. */
	public static String encrypt(String s) throws Exception {
		// The path is relative to the working directory, the project root under mvn; the key is
		// read again on each call.
		PublicKey key = RSAUtils.loadPublicKey(new FileInputStream("src/main/assets/rsa_public_key.pem"));
		return Base64Utils.encode(RSAUtils.encryptData(s.getBytes(), key));
	}

	/**
	 * Restarts the server stand-in and logs the shop account in (password 123456) through the app's login service. The
	 * app's one image loader starts afresh too, as in a new process: a test's end drops the main looper's posts, which
	 * would leave the loader's pending hand-over stuck for the tests after it.
	 */
	public static DataControlResult login(Context context, String account) throws Exception {
		// fresh() comes first, so neither records nor the image loader carry over from an earlier
		// test.
		fresh();
		return UserControlService.login(context, encrypt(account), encrypt("123456"));
	}

	/** The server stand-in restarted with fresh records and the image loader afresh, as login() does before its login. */
	public static void fresh() throws Exception {
		StubServer.start();
		// Nulls the static imageLoader field by reflection; if GetBitmapTools renames it, this
		// throws NoSuchFieldException.
		Field images = GetBitmapTools.class.getDeclaredField("imageLoader");
		images.setAccessible(true);
		images.set(null, null);
	}

	/** The digits of the last SMS the server stand-in sent to the phone (its gateway writes target/stub-sms/&lt;phone&gt;.txt). */
	public static String sms(String phone) throws Exception {
		// Non-digits are stripped, so a text "code: 123456" yields "123456"; with no SMS sent to
		// that phone, reading the file throws.
		return new String(Files.readAllBytes(Paths.get("target/stub-sms", phone + ".txt")), "UTF-8").replaceAll("\\D", "");
	}

	/** Runs the main looper until the condition holds (the app's own worker threads post back to it); fails after 10 s. */
	public static void await(Callable<Boolean> condition) throws Exception {
		// The deadline is wall-clock time: idle() runs the due main-looper posts, but the app's
		// own threads need real time, hence the 20 ms sleep between tries.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			// Checked after idling, so it sees what the posts just did; an exception from the
			// condition ends the wait at once.
			if (condition.call())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("condition not reached in 10 s");
			Thread.sleep(20);
		}
	}

	/** A step of a test (a tap, a start) that may throw. */
	public interface Step {
		void run() throws Exception;
	}

	/**
	 * Takes the step, then waits as a user waits for the screen to settle: until each thread it started that runs the
	 * app's code (its loads, picture tasks) has ended, and what they posted back has run; fails after 10 s.
	 */
	public static void settle(Step step) throws Exception {
		// Threads alive before the step are left out: only what the step started is waited for.
		final Set<Thread> before = Thread.getAllStackTraces().keySet();
		final int[] quiet = { 0 };
		step.run();
		// Counts quiet looks in a row; any busy look resets it to 0, and the wait ends on the
		// second quiet one, since at a single look a task may be passing between threads.
		await(() -> (quiet[0] = !working(before, true) && shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0) > 1);
	}

	/**
	 * Ends a test as a user leaves the app: once the app's threads still at work (loads, picture tasks) are done (10 s
	 * at most), so that what they post back ends with this test instead of running in the next one's start, the server
	 * stand-in stops.
	 */
	public static void stop() {
		// Only the calling thread is left out, so every other thread in the app's code counts,
		// however long ago it started.
		Set<Thread> self = Collections.singleton(Thread.currentThread());
		// Ends after two quiet looks 5 ms apart, or after 10 s; running out of time does not fail,
		// StubServer is stopped either way.
		for (long end = System.currentTimeMillis() + 10000, quiet = 0; quiet < 2 && System.currentTimeMillis() < end;) {
			quiet = working(self, false) ? 0 : quiet + 1;
			LockSupport.parkNanos(5000000);
		}
		StubServer.stop();
	}

	/**
	 * Whether a thread not among known is inside the app's code (a load, a picture task, running or asleep), fetches a
	 * picture, or (if fresh counts) has only just started. Asked twice in a row, as a task passes between threads.
	 */
	private static boolean working(Set<Thread> known, boolean fresh) {
		// A busy AsyncTask pool thread counts as work even before its stack shows app code.
		if (((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0)
			return true;
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			Thread.State state = t.getKey().getState();
			// Volley's threads keep its frames while waiting for work, so a Volley frame counts
			// only while the thread is RUNNABLE or BLOCKED.
			boolean running = state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED, started = false;
			if (known.contains(t.getKey()))
				continue;
			for (StackTraceElement f : t.getValue()) {
				String c = f.getClassName();
				if (c.startsWith("com.example.jereh.") || c.startsWith("com.dorsara.") || c.startsWith("com.loopj.")
						|| running && c.startsWith("com.android.volley."))
					return true;
				// started records a frame outside java. and jdk.; a running thread with only such
				// frames has not yet reached its task.
				started |= !c.startsWith("java.") && !c.startsWith("jdk.");
			}
			// Only settle() passes fresh, so stop() does not wait on such just-started threads.
			if (fresh && running && !started)
				return true;
		}
		return false;
	}

	/** Answers the scan the opener just started: CaptureActivity's camera shows text as a QR code, its result goes back. */
	public static void scan(Activity opener, String text) throws Exception {
		// The start is kept in Robolectric's list of plain starts as well; the next line drops it
		// there so a later next() does not pick it up.
		ShadowActivity.IntentForResult i = shadowOf(opener).getNextStartedActivityForResult();
		shadowOf(opener).getNextStartedActivity();
		// Granted before CaptureActivity is set up, so its setup runs with the camera permission.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		CaptureActivity c = Robolectric.buildActivity(CaptureActivity.class, i.intent).setup().get();
		// 350 is the code's side in pixels; it must fit within the preview size, or preview()
		// writes outside the picture's place in the frame.
		preview(c, EncodingHandler.createQRCode(text, 350));
		// Hands the scanner's result code and intent to the opener as its activity result.
		shadowOf(opener).receiveResult(i.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
	}

	/** Hands CaptureActivity's camera one NV21 preview frame: white, with the picture's grey levels in its middle. */
	public static void preview(CaptureActivity c, Bitmap picture) throws Exception {
		Field f = CaptureActivity.class.getDeclaredField("camera");
		f.setAccessible(true);
		Camera camera = (Camera) f.get(c);
		Camera.Size s = camera.getParameters().getPreviewSize();
		// NV21 is a full-size Y plane, then a half-size interleaved VU plane: 640 x 480 gives
		// 307200 + 153600 = 460800 bytes.
		byte[] frame = new byte[s.width * s.height * 3 / 2];
		// 128 in the VU plane means no colour.
		Arrays.fill(frame, (byte) 128);
		// Y = 255 makes the background white.
		Arrays.fill(frame, 0, s.width * s.height, (byte) 255);
		// The picture is centred: a 350 px code in a 640 x 480 frame gives x0 = 145 and y0 = 65.
		int w = picture.getWidth(), h = picture.getHeight(), x0 = (s.width - w) / 2, y0 = (s.height - h) / 2;
		int[] pixels = new int[w * h];
		picture.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int p = 0; p < pixels.length; p++)
			frame[(y0 + p / w) * s.width + x0 + p % w] = (byte) pixels[p];
		shadowOf(camera).invokePreviewCallback(frame);
	}

	/** Runs the service the app started last (Robolectric only records the start). */
	@SuppressWarnings("unchecked")
	public static void runStartedService() throws Exception {
		// Only the last recorded start is taken; with none, getComponent() fails on null.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// startCommand(0, 1): no flags, start id 1.
		Robolectric.buildService((Class<Service>) Class.forName(i.getComponent().getClassName()), i).create().startCommand(0, 1);
	}

	/** The device's copy of the system flow's app (com.valdafen.libpro, whose version its version check compares) at that version. */
	public static void installSystemApp(String versionName) {
		// Only packageName and versionName are set, as the version check compares versionName.
		PackageInfo p = new PackageInfo();
		p.packageName = "com.valdafen.libpro";
		p.versionName = versionName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
	}

	/** Restarts the server stand-in and logs member zhangsan (password 123456) in as the system flow's login does. */
	public static PhoneCommVipInfo member(Context context) throws Exception {
		StubServer.start();
		// Goes through the system flow's login service without its screen; setVip then sets the
		// member in the application as that login does.
		PhoneCommVipInfo v = (PhoneCommVipInfo) new CustUserControlService(context).userLogin("zhangsan", "123456").getResultObject();
		CustomApplication.getInstance().setVip(v);
		return v;
	}

	/** Builds the screen the activity started last, after checking it is of the given class. */
	public static <T extends Activity> T next(Activity from, Class<T> c) {
		// This takes the recorded start off the list; if nothing was started, getComponent() fails
		// on null.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** Clicks v, waits for the popup a form shows with its outcome (JEREHSubmitCallBackPopWindow) and returns its content. */
	public static View submit(View v) throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		// The popup seen before the click: any newer one ends the wait, whatever it contains.
		final PopupWindow before = shadowOf(app).getLatestPopupWindow();
		v.performClick();
		await(() -> shadowOf(app).getLatestPopupWindow() != before);
		return shadowOf(app).getLatestPopupWindow().getContentView();
	}

	/** Picks choice index (0 is "--请选择--") of a JEREHSpinner in its choice dialog, once its choices have loaded. */
	public static void choose(final JEREHSpinner s, final int index) throws Exception {
		// Each try reopens the choice dialog: choices load asynchronously, so a list that is still
		// short is dismissed and the click repeated.
		await(() -> {
			s.performClick();
			ViewGroup rows = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content))
					.getChildAt(0)).getChildAt(0);
			// Choices sit at even rows, so index 1 is row 2; the choice is taken only once more
			// than 2 * index + 1 rows exist.
			if (rows.getChildCount() > 2 * index + 1)
				rows.getChildAt(2 * index).performClick();
			else
				ShadowDialog.getLatestDialog().dismiss();
			return rows.getChildCount() > 2 * index + 1;
		});
	}

	/** The form field (JEREHEditText or JEREHSpinner) bound to the bean field name. */
	public static EditText field(View v, String name) {
		// && binds tighter than ||, so each type is matched on its own name.
		if (v instanceof JEREHEditText && name.equals(((JEREHEditText) v).getName())
				|| v instanceof JEREHSpinner && name.equals(((JEREHSpinner) v).getName()))
			return (EditText) v;
		// Depth-first: the first match in child order wins; null when nothing matches.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			EditText f = field(((ViewGroup) v).getChildAt(i), name);
			if (f != null)
				return f;
		}
		return null;
	}
}
