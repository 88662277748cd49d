package com.dorsara.platform.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * push-start, push-receiver, push-settings: at boot the push service is started; a message it delivers shows as a
 * notification, none once push is switched off in the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/** The push service started with a message in its extras, as the push server hands one over. */
	private static void deliver(Intent start, String id, String title) {
		// Each delivery copies the start intent, so one message's extras never carry into the
		// next. startCommand takes flags 0 and start id 1.
		Robolectric.buildService(NotificationService.class, new Intent(start).putExtra(Constants.NOTIFICATION_ID, id)
				.putExtra(Constants.NOTIFICATION_TITLE, title).putExtra(Constants.NOTIFICATION_MESSAGE, title + "详情"))
				.create().startCommand(0, 1);
		// Runs the main-thread work still queued, so the notification is posted before the test
		// counts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bootStartsThePushServiceWhoseMessagesShowUnlessPushIsOff() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The broadcast reaches the receiver only when the main looper is idled.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		Intent start = shadowOf(app).getNextStartedService();
		// The intent is resolved through the package manager, so it counts whether it names the
		// service outright or by action.
		assertEquals(NotificationService.class.getName(), app.getPackageManager().resolveService(start, 0).serviceInfo.name);

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		deliver(start, "1", "保养提醒");
		assertEquals(1, shadowOf(nm).size());
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("保养提醒", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("保养提醒详情", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		NotificationSettingsActivity s = Robolectric.setupActivity(NotificationSettingsActivity.class);
		ListView lv = s.getListView();
		// The first settings row switches push on and off.
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		assertEquals("推送已禁用", s.findPreference(Constants.SETTINGS_NOTIFICATION_ENABLED).getTitle().toString());
		deliver(start, "2", "活动通知");
		// The count is still 1: the message with a new id adds no notification while push is off.
		assertEquals(1, shadowOf(nm).size());
	}
}
