/*
 * Writes the notification icon id into the shared preferences that Notifier reads, and starts the
 * push service by its action name.
 */
package com.dorsara.platform.push;

import android.content.Context;
import android.content.Intent;

/**
 * Stores the notification icon in client_preferences and starts the notification service.
 */
public class ServiceManager {

	private final Context ctx;
	private final PropertiesTools props;

	public ServiceManager(Context ctx) {
		this.ctx = ctx;
		props = new PropertiesTools(ctx, false);
	}

	public void setNotificationIcon(int iconId) {
		props.saveParams(new Object[][] { { Constants.NOTIFICATION_ICON, iconId } });
	}

	public void startService() {
		Intent intent = new Intent(Constants.SERVICE_NAME);
		// Android 5.0 and later reject implicit service intents; naming this app's package makes
		// the intent explicit.
		intent.setPackage(ctx.getPackageName());
		ctx.startService(intent);
	}
}
