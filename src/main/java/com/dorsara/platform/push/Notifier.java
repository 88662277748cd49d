/*
 * Turns a pushed message Intent into an optional toast and a status-bar notification. Each switch
 * is read from the private shared preferences on every call, so a change applies to the next
 * message. The push switch gates everything, and toast, sound and vibration default to on when
 * never set. On API 26 and up a channel matching the sound and vibration mix is created before the
 * builder. Tapping the notification opens the app's launch activity with the incoming extras
 * copied in.
 */
package com.dorsara.platform.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.Toast;

import com.valdafen.libpro.R;

/**
 * Shows a pushed message in the status bar (tap opens the app with the message extras), as the
 * settings in client_preferences allow: nothing when push is off, sound/vibration/toast each as
 * set.
 */
public class Notifier implements NotifierInter {

	private final Context ctx;
	private final SharedPreferences prefs;

	public Notifier(Context ctx) {
		this.ctx = ctx;
		prefs = ctx.getSharedPreferences(Constants.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	@Override
	public void notify(Intent intent) {
		if (!prefs.getBoolean(Constants.SETTINGS_NOTIFICATION_ENABLED, true)) {
			return;
		}
		String title = intent.getStringExtra(Constants.NOTIFICATION_TITLE);
		String message = intent.getStringExtra(Constants.NOTIFICATION_MESSAGE);
		if (prefs.getBoolean(Constants.SETTINGS_TOAST_ENABLED, true)) {
			Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
		}
		boolean sound = prefs.getBoolean(Constants.SETTINGS_SOUND_ENABLED, true);
		boolean vibrate = prefs.getBoolean(Constants.SETTINGS_VIBRATE_ENABLED, true);
		NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			// a channel's sound and vibration are fixed once made: one channel per combination
			String channelId = "push" + (sound ? "_s" : "") + (vibrate ? "_v" : "");
			NotificationChannel channel = new NotificationChannel(channelId, "推送消息",
					NotificationManager.IMPORTANCE_DEFAULT);
			if (!sound) {
				// A null sound makes the channel silent; otherwise the channel keeps the platform
				// default sound.
				channel.setSound(null, null);
			}
			channel.enableVibration(vibrate);
			// Creating an existing channel id again is allowed, so this runs on every message;
			// each of the four ids keeps the settings it was first made with.
			nm.createNotificationChannel(channel);
			builder = new Notification.Builder(ctx, channelId);
		} else {
			builder = new Notification.Builder(ctx);
		}
		// Before API 26 these defaults decide sound and vibration; on 26 and up the channel does.
		// For example, sound on and vibrate off gives DEFAULT_LIGHTS | DEFAULT_SOUND.
		int defaults = Notification.DEFAULT_LIGHTS;
		if (sound) {
			defaults |= Notification.DEFAULT_SOUND;
		}
		if (vibrate) {
			defaults |= Notification.DEFAULT_VIBRATE;
		}
		// An icon id stored by ServiceManager.setNotificationIcon takes precedence over the
		// bundled drawable.
		builder.setSmallIcon(prefs.getInt(Constants.NOTIFICATION_ICON, R.drawable.notification))
				.setContentTitle(title).setContentText(message).setDefaults(defaults).setAutoCancel(true)
				.setWhen(System.currentTimeMillis());
		String id = intent.getStringExtra(Constants.NOTIFICATION_ID);
		// Null when the package has no launch activity; the notification then has no tap action.
		Intent open = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		if (open != null) {
			open.putExtras(intent);
			// The request code equals the notification id, so each message id gets its own
			// PendingIntent, and FLAG_UPDATE_CURRENT refreshes the extras when the same id comes
			// again.
			builder.setContentIntent(PendingIntent.getActivity(ctx, id == null ? 0 : id.hashCode(), open,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		// Every message without an id uses notification id 0, so each one replaces the last; a
		// repeated id also replaces its earlier notification.
		nm.notify(id == null ? 0 : id.hashCode(), builder.build());
	}
}
