package com.dorsara.platform.push;

import android.content.Context;
import android.content.Intent;

/**
 * Stores the push settings (raw androidpn properties, else the Constants defaults) in
 * client_preferences and starts the notification service.
 */
public class ServiceManager {

	private final Context ctx;
	private final PropertiesTools props;

	public ServiceManager(Context ctx) {
		this.ctx = ctx;
		props = new PropertiesTools(ctx, true);
		props.saveParams(new Object[][] {
				{ Constants.API_KEY, props.loadPropertiesItem("apiKey", "") },
				{ Constants.XMPP_HOST, props.loadPropertiesItem("xmppHost", Constants.XMPP_DEFAULT_HOST) },
				{ Constants.XMPP_PORT,
						Integer.valueOf(props.loadPropertiesItem("xmppPort", Constants.XMPP_DEFAULT_PORT)) } });
	}

	public void setNotificationIcon(int iconId) {
		props.saveParams(new Object[][] { { Constants.NOTIFICATION_ICON, iconId } });
	}

	public void startService() {
		Intent intent = new Intent(Constants.SERVICE_NAME);
		intent.setPackage(ctx.getPackageName());
		ctx.startService(intent);
	}
}
