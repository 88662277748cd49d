package com.example.jereh;

import static com.example.jereh.TestSession.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.dorsara.system.login.activity.GuideViewActivity;
import com.dorsara.system.login.activity.LoginActivity;
import com.dorsara.system.main.activity.SystemHomeActivity;
import com.dorsara.system.main.activity.SystemMainActivity;
import com.dorsara.system.main.activity.SystemVipInfoActivity;
import com.valdafen.libpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The system flow's start with Robolectric as the phone (run: mvn -B test -Dtest=SystemStart): its launcher, the guide,
 * opened from the manifest's MAIN/LAUNCHER entry against the server stand-in; its version check offers the update,
 * which is put off; then the main tabs' home, and the member tab, which asks for a login first (the stored member
 * zhangsan) and is the tab the login comes back to. Each screen's texts are printed and its picture saved as target/system-start*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SystemStart {

	@Test
	public void start() throws Exception {
		StubServer.start();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// Of the package's launcher entries, only GuideViewActivity's sets the class; the shop
		// app's launcher in the same package is passed over.
		for (ResolveInfo r : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(
				launch.setPackage(RuntimeEnvironment.getApplication().getPackageName()), 0))
			if (r.activityInfo.name.equals(GuideViewActivity.class.getName()))
				launch.setClassName(r.activityInfo.packageName, r.activityInfo.name);
		final GuideViewActivity guide = Robolectric.buildActivity(GuideViewActivity.class, launch).setup().get();
		// dialog is set once the version check's reply from StubServer offers an update.
		await(() -> guide.dialog != null);
		show(guide, guide.getWindow().getDecorView(), "system-start");
		// The dialog has its own window, so it is drawn separately; show() measures it AT_MOST so
		// it keeps its own height.
		show(guide, guide.dialog.getWindow().getDecorView(), "system-start-update");
		// Putting off the update lets the guide start the main tabs, read next as the guide's
		// started activity.
		guide.dialog.findViewById(R.id.cancel).performClick();

		// Robolectric's TabActivity hosts no tab content: each tab's screen is started here with its tab's intent.
		TabHost tabs = Robolectric.buildActivity(SystemMainActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get().getTabHost();
		// Tag "second" is the home tab; it counts as loaded once indicater_layout has children.
		final SystemHomeActivity home = Robolectric.buildActivity(SystemHomeActivity.class, tab(tabs, "second")).setup().get();
		await(() -> ((ViewGroup) home.findViewById(R.id.indicater_layout)).getChildCount() > 0);
		show(home, home.getWindow().getDecorView(), "system-start-home");

		// With no member logged in, the member tab (tag "three") starts LoginActivity instead.
		SystemVipInfoActivity noMember = Robolectric.buildActivity(SystemVipInfoActivity.class, tab(tabs, "three")).setup().get();
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(noMember).getNextStartedActivity()).setup().get();
		show(login, login.getWindow().getDecorView(), "system-start-login");
		((TextView) login.findViewById(R.id.vipAccount)).setText("zhangsan");
		((TextView) login.findViewById(R.id.password)).setText("123456");
		login.findViewById(R.id.loginBtn).performClick();
		await(() -> shadowOf(login).peekNextStartedActivity() != null);
		// After the login the main tabs open again with the member tab current, so its tag is read
		// rather than named.
		tabs = Robolectric.buildActivity(SystemMainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get().getTabHost();
		final SystemVipInfoActivity vip = Robolectric.buildActivity(SystemVipInfoActivity.class, tab(tabs, tabs.getCurrentTabTag())).setup().get();
		// A filled versionName marks the member screen as loaded.
		await(() -> ((TextView) vip.findViewById(R.id.versionName)).length() > 0);
		show(vip, vip.getWindow().getDecorView(), "system-start-vip");
		StubServer.stop();
	}

	private static Intent tab(TabHost tabs, String tag) {
		// The spec keeps the intent its tab was given; Robolectric hosts no tab content, so the
		// test starts it itself.
		return Shadow.<ShadowTabHost.ShadowTabSpec> extract(shadowOf(tabs).getSpecByTag(tag)).getContentAsIntent();
	}

	/** Lays the window out at the phone's size, saves its picture as target/name.png and prints its texts. */
	private static void show(Activity a, View root, String name) throws Exception {
		int w = root.getResources().getDisplayMetrics().widthPixels, h = root.getResources().getDisplayMetrics().heightPixels;
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, root == a.getWindow().getDecorView() ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
		// Layout and bitmap follow the measured size, which for a dialog can be less than the
		// screen.
		root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
		Bitmap b = Bitmap.createBitmap(root.getMeasuredWidth(), root.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		FileOutputStream out = new FileOutputStream("target/" + name + ".png");
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// " dialog" marks a printout of a window other than the activity's own.
		System.out.println("== " + a.getClass().getSimpleName() + (root == a.getWindow().getDecorView() ? "" : " dialog")
				+ " (target/" + name + ".png)");
		print(root);
	}

	private static void print(View v) {
		// Unlike AppStart's print, there is no on-screen area check, so text scrolled out of view
		// is printed too.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText().length() > 0 ? ((TextView) v).getText() : ((TextView) v).getHint();
			if (t != null && t.length() > 0)
				System.out.println("  " + t);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			print(((ViewGroup) v).getChildAt(i));
	}
}
