/*
 * On each alarm, starts AutoReportService while GLModelContans.isConfirm is false. Once the
 * service sets that value to true, the alarm chain stops.
 */
package com.example.jereh.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.jereh.constants.GLModelContans;

public class AutoReportAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    	if(!GLModelContans.isConfirm){
	        Intent i = new Intent(context, AutoReportService.class);
	        context.startService(i);
    	}
    }
}
