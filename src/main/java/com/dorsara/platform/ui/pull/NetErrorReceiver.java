/*
 * Shows a network-error banner inside a caller-supplied FrameLayout when the device loses its
 * connection, and removes it again when connectivity returns or after a short delay. The
 * constructor registers this receiver for connectivity broadcasts. onReceive checks the active
 * network and adds or removes the lazily inflated error view, and isAddNetErrorView keeps that
 * view from being added twice. Tapping the banner opens the system wireless settings.
 */
package com.dorsara.platform.ui.pull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorsara.platform.constans.PlatformConstans;
import com.valdafen.libpro.R;

import java.util.Timer;
import java.util.TimerTask;

public class NetErrorReceiver extends BroadcastReceiver {

    protected FrameLayout netErrorParentView;

    protected Context ctx;

    /**
     * True while the error view is in netErrorParentView; both adding and removing check it first.
     */
    protected boolean isAddNetErrorView;

    protected View convertView;

    protected boolean NET_RECEIVER_START;

    public NetErrorReceiver(Context ctx, FrameLayout netErrorParentView) {
        this.ctx = ctx;
        this.netErrorParentView = netErrorParentView;
        if (!NET_RECEIVER_START) {
            PlatformConstans.UserContants.NET_RECEIVER_START = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registering without a Handler means onReceive runs on ctx's main thread.
            ctx.registerReceiver(this, intentFilter);
        }
    }

    /**
     * Inflated once and reused, so the same view instance is added again after each later
     * disconnect.
     */
    public View getView() {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.common_net_error_view_layout, null);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ctx.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                }
            });
        }
        return convertView;
    }

    // Removes the error view again after a short delay
    public void updateView() {
        // The timer would first fire after 3000 ms and then every 2000 ms, but the handler cancels
        // it on the first message. So the view is removed once, about three seconds after it was
        // added.
        final Timer mTimer = new Timer();
        // new Handler() binds to the calling thread's Looper, which is the main thread when this
        // is reached from onReceive.
        Handler timerHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                mTimer.cancel();
                if (netErrorParentView != null) {
                    if (isAddNetErrorView) {
                        isAddNetErrorView = false;
                        // removeAllViews clears every child of netErrorParentView, not only the
                        // error view.
                        netErrorParentView.removeAllViews();
                    }
                }
            }
        };

        TimerTask mTimerTask = new TimerTask() {

            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so it posts a message to have the
                // views changed on the handler's thread.
                timerHandler.sendEmptyMessage(0);
            }
        };

        mTimer.schedule(mTimerTask, 3000, 2000);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String LOGTAG = "NETERROR";
        Log.d(LOGTAG, "ConnectivityReceiver.onReceive()...");
        String action = intent.getAction();
        Log.d(LOGTAG, "action=" + action);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that case is handled
        // below the same way as a disconnected one.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            Log.d(LOGTAG, "Network Type  = " + networkInfo.getTypeName());
            Log.d(LOGTAG, "Network State = " + networkInfo.getState());
            // A connected network removes the banner only if the flag says it was added, so
            // repeated connect broadcasts do nothing.
            if (networkInfo.isConnected()) {
                if (netErrorParentView != null) {
                    if (isAddNetErrorView) {
                        isAddNetErrorView = false;
                        netErrorParentView.removeAllViews();
                    }
                }
            } else {
                if (netErrorParentView != null) {
                    if (!isAddNetErrorView) {
                        isAddNetErrorView = true;
                        netErrorParentView.addView(getView());
                        updateView();
                    }

                }
            }
        } else {
            if (netErrorParentView != null) {
                if (!isAddNetErrorView) {
                    isAddNetErrorView = true;
                    netErrorParentView.addView(getView());
                    updateView();
                }

            }
        }
    }
}
