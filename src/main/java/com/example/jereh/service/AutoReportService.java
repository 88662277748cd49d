/*
 * Polls on a worker thread for the sale status of the id stored in OBJECT_MAP under
 * TIRE_SALE_CONFIRM_SAILID, and posts the answer back to the starting thread. A status with
 * sailStatus 1 sets GLModelContans.isConfirm, stores the status object in OBJECT_MAP and asks the
 * static listener to stop. Each start schedules one alarm 3 seconds ahead to
 * AutoReportAlarmReceiver, which restarts the service while isConfirm is false.
 */
package com.example.jereh.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import com.example.jereh.constants.GLModelContans;
import com.example.jereh.listener.OnStopServiceListener;
import com.example.jereh.model.PhoneMatchStatus;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;

public class AutoReportService extends Service {

	private final String TAG = "AutoReportService";

	private DataControlResult result;
	private boolean flag = false;
	
	public  static OnStopServiceListener listener;

	public static void setListener(OnStopServiceListener li) {
		listener = li;
	}

	
	public void getCustomerConfirmInfo(){
		// Called without a null check, so setListener must run before a confirmed status arrives.
		listener.stopService();
	}

	public AutoReportService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final Handler handler = new Handler();

		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				// A success with any other sailStatus leaves isConfirm false, so polling
				// continues.
				if (result.getResultCode().equals(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
					if(result.getResultObject() != null){
						PhoneMatchStatus ps = (PhoneMatchStatus)result.getResultObject();
						if(ps.getSailStatus() == 1){//说明是确认售出
							// Nothing in this class resets isConfirm. Once it is true, the
							// receiver stops starting the service until other code clears it.
							GLModelContans.isConfirm = true;
							PlatformConstans.OBJECT_MAP.put("TIRE_SALE_STATUS", ps);
							getCustomerConfirmInfo();
						}
					}
				}
			}
		};

		Thread thread = new Thread() {
			@Override
			public void run() {
				
				// The id is read fresh on every poll, so a change to the map entry applies at the
				// next alarm. A missing entry is passed on as null.
				Object obj = PlatformConstans.OBJECT_MAP.get("TIRE_SALE_CONFIRM_SAILID");
				result = TireSaleControlService.getTireSaleCustomerConfirmInfo(getApplicationContext(), obj);
				handler.post(callBack);
			}
		};
		thread.start();
		// 每隔3秒循环发送广播
		AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
		int anHour = 3*1000; // 这是3s钟
		long triggerAtTime = SystemClock.elapsedRealtime() + anHour;
		Intent i = new Intent(this, AutoReportAlarmReceiver.class);
		// The same intent and request code 0 make each alarm replace the pending one rather than
		// add another.
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, 0);
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			manager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pi);
		}else{
			manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pi);
		}
		
		
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}

}
