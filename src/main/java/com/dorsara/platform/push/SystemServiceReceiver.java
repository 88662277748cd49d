/*
 * Runs on every broadcast it receives, with no action check. It creates a ServiceManager for the
 * context, sets the notification icon to R.drawable.notification, then starts the service.
 */
package com.dorsara.platform.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valdafen.libpro.R;

/**
 * System Service Receiver
 */
public class SystemServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context ctx, Intent intent) {
        ServiceManager serviceManager = new ServiceManager(ctx);
        serviceManager.setNotificationIcon(R.drawable.notification);
        serviceManager.startService();
    }

}
