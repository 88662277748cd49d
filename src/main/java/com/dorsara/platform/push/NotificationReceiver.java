/*
 * Broadcast receiver that hands show-notification and chat-notification intents to a new Notifier
 * built from the receiving context. Other actions are dropped.
 */
package com.dorsara.platform.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Notification Receiver
 */
public final class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The constants are the receivers of equals, so a null action matches neither and nothing
        // happens.
        if (Constants.ACTION_SHOW_NOTIFICATION.equals(action) || Constants.ACTION_CHAT_NOTIFICATION.equals(action)) {
            NotifierInter ln = new Notifier(context);
            ln.notify(intent);
        }
    }

    private String newRandomUUID() {
        String uuidRaw = UUID.randomUUID().toString();
        return uuidRaw.replaceAll("-", "");
    }
}
