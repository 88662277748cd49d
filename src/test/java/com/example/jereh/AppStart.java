package com.example.jereh;

import static com.example.jereh.TestSession.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jereh.gzltandroid.TabMainActivity;
import com.example.jereh.gzltedong.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The app's start with Robolectric as the phone (run: mvn -B test -Dtest=AppStart): the launcher opened from the
 * manifest's MAIN/LAUNCHER intent against the server stand-in, then a login with the stored shop 13800000001 and its
 * three tabs. Each screen's texts are printed and its picture saved as target/app-start*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	/**
	 * The shop app's launch intent as the home screen resolves it: the manifest's MAIN/LAUNCHER activity of the shop app
	 * (com.example.jereh; the system flow's launcher shares the package).
	 */
	public static Intent launchIntent(Context c) {
		// setPackage limits the query to this app's own manifest entries.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(c.getPackageName());
		// The prefix passes over a launcher of the same package whose class lives under another
		// prefix, so only the shop app's is picked.
		for (ResolveInfo r : c.getPackageManager().queryIntentActivities(main, 0))
			if (r.activityInfo.name.startsWith("com.example.jereh."))
				return main.setClassName(c, r.activityInfo.name);
		// Callers fail with a NullPointerException at getComponent() when this is null.
		return null;
	}

	@After
	public void stop() {
		// Waits for the app's worker threads before StubServer stops, so their posts don't run in
		// the next test.
		TestSession.stop();
	}

	@Test
	public void start() throws Exception {
		StubServer.start();
		Intent launch = launchIntent(RuntimeEnvironment.getApplication());
		// The class comes from the resolved manifest entry, so the test opens whatever activity
		// the manifest marks as launcher.
		final Activity login = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		show(login, "app-start");

		((TextView) login.findViewById(R.id.account_text)).setText("13800000001");
		((TextView) login.findViewById(R.id.password_text)).setText("123456");
		login.findViewById(R.id.btnLogin).performClick();
		// The login reply arrives on a worker thread; await idles the main looper until the next
		// screen has been started.
		await(() -> shadowOf(login).peekNextStartedActivity() != null);
		// Robolectric only records the started intent; the tab screen is built from it here.
		final TabMainActivity tabs = Robolectric.buildActivity(TabMainActivity.class, shadowOf(login).getNextStartedActivity())
				.setup().get();
		// The tab buttons are children of the indicator's first child: indexes 1 and 2 below are
		// the second and third tabs.
		final ViewGroup tabBar = (ViewGroup) ((ViewGroup) tabs.findViewById(R.id.tabmain_indicator)).getChildAt(0);
		// later() advances the clock 0.1 s on each try, so the image loader's delayed hand-over
		// runs; the wait ends once the slideshow holds a bitmap.
		await(() -> later() && picture((ViewGroup) tabs.findViewById(R.id.slideshowView)));
		show(tabs, "app-start-home");
		tabBar.getChildAt(1).performClick();
		// The member tab is ready once an image beside the avatar's parent has a bitmap.
		await(() -> picture((ViewGroup) tabs.findViewById(R.id.avatar).getParent()));
		show(tabs, "app-start-vip");
		tabBar.getChildAt(2).performClick();
		// The settings tab is ready once item2 has text.
		await(() -> ((TextView) tabs.findViewById(R.id.item2)).length() > 0);
		show(tabs, "app-start-settings");
	}

	/** Lets 0.1 s pass on the main thread's clock (the image loader hands pictures over after a delay). */
	private static boolean later() {
		// idleFor advances the paused main looper's clock and runs what falls due; returning true
		// lets it lead an && in a wait condition.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return true;
	}

	/** Whether a picture has arrived in some image view under v. */
	private static boolean picture(View v) {
		// Only a BitmapDrawable counts; another drawable, or none, does not.
		if (v instanceof ImageView)
			return ((ImageView) v).getDrawable() instanceof BitmapDrawable;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (picture(((ViewGroup) v).getChildAt(i)))
				return true;
		return false;
	}

	/** Lays the screen out at the phone's size, saves its picture as target/name.png and prints its texts. */
	private static void show(Activity a, String name) throws Exception {
		View root = a.getWindow().getDecorView();
		// w360dp-h640dp-xhdpi, at 2 px per dp, gives 720 x 1280 px.
		int w = root.getResources().getDisplayMetrics().widthPixels, h = root.getResources().getDisplayMetrics().heightPixels;
		// EXACTLY at the screen size, so the picture covers the whole screen whatever the content
		// asks for.
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		// The relative path resolves from the working directory, the project root under mvn.
		FileOutputStream out = new FileOutputStream("target/" + name + ".png");
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("== " + a.getClass().getSimpleName() + " (target/" + name + ".png)");
		print(root);
	}

	private static void print(View v) {
		// Hidden views, and views with no on-screen area, are skipped together with their
		// children.
		if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new android.graphics.Rect()))
			return;
		if (v instanceof TextView) {
			// An empty field prints its hint instead.
			CharSequence t = ((TextView) v).getText().length() > 0 ? ((TextView) v).getText() : ((TextView) v).getHint();
			if (t != null && t.length() > 0)
				System.out.println("  " + t);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			print(((ViewGroup) v).getChildAt(i));
	}
}
