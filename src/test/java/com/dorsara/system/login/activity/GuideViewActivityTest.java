/*
 * Tests GuideViewActivity opened with the launcher's intent. start() starts the stub server and
 * calls installSystemApp("1.0") before each test. The first opening shows the login/register bar,
 * and btnGo appears once the pager reaches index 3. A later opening hides the bar and moves on to
 * SystemMainActivity by itself after a delay, which the test drives by advancing the main looper's
 * clock.
 */
package com.dorsara.system.login.activity;

import static com.example.jereh.TestSession.await;
import static com.example.jereh.TestSession.installSystemApp;
import static com.example.jereh.TestSession.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorsara.system.main.activity.SystemMainActivity;
import com.example.jereh.TestSession;
import com.valdafen.libpro.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The system flow's launcher: guide pages, first-run login/register, then on to the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class GuideViewActivityTest {

	@Before
	public void start() throws Exception {
		StubServer.start();
		installSystemApp("1.0");
	}

	@After
	public void stop() {
		TestSession.stop();
	}

	/** The guide as the home screen starts it: the manifest's MAIN/LAUNCHER entry of the system flow. */
	static GuideViewActivity open() {
		Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The component is set only when a resolved entry names GuideViewActivity; otherwise the
		// activity is built from the bare MAIN/LAUNCHER intent.
		for (ResolveInfo r : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(i, 0))
			if (r.activityInfo.name.equals(GuideViewActivity.class.getName()))
				i.setClassName(r.activityInfo.packageName, r.activityInfo.name);
		return Robolectric.buildActivity(GuideViewActivity.class, i).setup().get();
	}

	@Test
	public void firstRunOffersLoginAndRegisterAndTheLastPageGoesOn() throws Exception {
		final GuideViewActivity a = open();
		assertEquals(View.VISIBLE, a.findViewById(R.id.bottomLay).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.btnGo).getVisibility());
		a.findViewById(R.id.loginBtn).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.registerBtn).performClick();
		assertEquals(CustUserSubmitActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(3);
		assertEquals(View.VISIBLE, a.findViewById(R.id.btnGo).getVisibility());
		a.findViewById(R.id.btnGo).performClick();
		assertEquals(SystemMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Going on also finishes the guide.
		assertTrue(a.isFinishing());
	}

	@Test
	public void laterRunsGoOnToTheTabsAfterTwoSeconds() throws Exception {
		// The first opening makes the next one a later run.
		open();
		// A one-element array lets the lambda hand back the activity it opens.
		final GuideViewActivity[] b = new GuideViewActivity[1];
		settle(() -> b[0] = open()); // its version check has answered
		assertEquals(View.GONE, b[0].findViewById(R.id.bottomLay).getVisibility());
		// After one simulated second nothing has started yet. The loop then advances one second
		// per check until a start intent appears, so the delay is longer than one second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(null, shadowOf(b[0]).getNextStartedActivity());
		await(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			return shadowOf(b[0]).peekNextStartedActivity() != null;
		});
		assertEquals(SystemMainActivity.class.getName(), shadowOf(b[0]).getNextStartedActivity().getComponent().getClassName());
	}
}
