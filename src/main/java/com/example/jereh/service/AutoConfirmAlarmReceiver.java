/*
 * On each alarm, restarts AutoConfirmService while that service's static flag is still false,
 * which keeps its polling loop going.
 */
package com.example.jereh.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AutoConfirmAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    	if(!AutoConfirmService.flag){
	        Intent i = new Intent(context, AutoConfirmService.class);
	        context.startService(i);
    	}
    }
}
