// Stand-in for the push client's notification service (the one Constants.SERVICE_NAME names, which holds the XMPP
// connection to the push server; that server commands other machines, so neither is here): it connects nowhere. A
// message handed to it in the start intent's extras (Constants.NOTIFICATION_*, as the server sends one) is delivered
// as the connection delivers one: by broadcasting Constants.ACTION_SHOW_NOTIFICATION to the app with those extras.
package com.dorsara.platform.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NotificationService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.hasExtra(Constants.NOTIFICATION_MESSAGE)) {
			sendBroadcast(new Intent(Constants.ACTION_SHOW_NOTIFICATION).setPackage(getPackageName()).putExtras(intent));
		}
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
