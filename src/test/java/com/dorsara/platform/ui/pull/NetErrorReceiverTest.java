/*
 * Feeds connectivity broadcasts to a NetErrorReceiver bound to a bare activity and an empty
 * FrameLayout, and counts the layout's children to see the notice come and go.
 */
package com.dorsara.platform.ui.pull;

import static com.example.jereh.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** NetErrorReceiver: a lost connection puts its notice in the container, the connection back takes it away; left alone it goes after 3 s. */
@RunWith(RobolectricTestRunner.class)
public class NetErrorReceiverTest {

	/**
	 * Sets the shadow ConnectivityManager's active network, broadcasts the change and runs the
	 * main looper, so the receiver has handled it before this returns.
	 */
	private static void connectivity(Activity a, NetworkInfo active) {
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(active);
		a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static NetworkInfo wifi(NetworkInfo.State state) {
		// A Wi-Fi NetworkInfo in the given state, with no detailed state, subtype 0 and marked
		// available.
		return ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state);
	}

	@Test
	public void showsTheNoticeWhileOfflineAndHidesItAgain() throws Exception {
		Activity a = Robolectric.setupActivity(Activity.class);
		final FrameLayout parent = new FrameLayout(a);
		new NetErrorReceiver(a, parent);
		// A null active network counts as offline.
		connectivity(a, null);
		assertEquals(1, parent.getChildCount());
		parent.getChildAt(0).performClick();
		// Tapping the notice opens the system wireless settings.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
		connectivity(a, wifi(NetworkInfo.State.CONNECTED));
		assertEquals(0, parent.getChildCount());

		connectivity(a, wifi(NetworkInfo.State.DISCONNECTED));
		assertEquals(1, parent.getChildCount());
		// No reconnect follows this time, so await waits for the notice to remove itself.
		await(() -> parent.getChildCount() == 0);
	}
}
