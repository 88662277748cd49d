/*
 * Requests confirmation info for the logged-in account's network id on a worker thread and posts
 * the answer back to the starting thread. When a usable object arrives, it is stored in
 * PlatformConstans.OBJECT_MAP and the static listener is told to stop. Each start also schedules
 * one alarm 3 seconds ahead to AutoConfirmAlarmReceiver, which starts the service again while flag
 * is false, and this forms the polling loop.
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

import com.example.jereh.Cache.LoginCache;
import com.example.jereh.listener.OnStopServiceListener;
import com.example.jereh.model.PhoneEsNetworkAcct;
import com.example.jereh.model.PhoneTireSaleEntity;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;

public class AutoConfirmService extends Service {
	private final String TAG = "AutoConfirmService";
	private DataControlResult result;
	/**
	 * Shared with the receiver. It is reset to false at each start and set to true only after a
	 * result has been stored.
	 */
	public static boolean flag = false;
	public  static OnStopServiceListener listener;
	/**
	 * Read once when the service instance is created.
	 */
	private PhoneEsNetworkAcct acct = LoginCache.getAcctSession();

	public static void setListener(OnStopServiceListener li) {
		listener = li;
	}

	
	public void getShopConfirmInfo(){
		// listener is called without a null check, so setListener must run before a result
		// arrives.
		listener.stopService();
	}	
	
	public AutoConfirmService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		flag = false;
		// Bound to the thread calling onStartCommand, which is the main thread for a service, so
		// callBack runs there and reads the result written by the worker.
		final Handler handler = new Handler();
		final Runnable callBack = new Runnable() {
			@Override
			public void run() {
				if (result.getResultCode().equals(PlatformConstans.CodeFactroy.CODE_SUCCESS)) {
					// A success carrying a null message or the not-ready message counts as nothing
					// yet. The flag stays false and the next alarm polls again.
					if(result.getResultMessage() != null && !result.getResultMessage().equals(PlatformConstans.CodeFactroy.LOAD_NOT_READY_MSG)){		
						if(result.getResultObject() != null){
							PhoneTireSaleEntity ps = (PhoneTireSaleEntity)result.getResultObject();
							PlatformConstans.OBJECT_MAP.put("TIRE_SALE_FROM_SHOP", ps);
							getShopConfirmInfo();
							flag = true;
						}
					}
				}
			}
		};

		Thread thread = new Thread() {
			@Override
			public void run() {
				// Without an account, or with network id 0, no request or callback happens, but
				// the alarm below is still scheduled.
				if(acct!=null&&acct.getNetworkId()!=0){
					result = UserCenterControlService.getTireSaleCustomerConfirmInfo(getApplicationContext(), acct.getNetworkId());
					handler.post(callBack);
				}
			}
		};
		thread.start();
		// 每隔3秒循环发送广播
		AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
		int anHour = 3*1000; // 这是3s钟
		long triggerAtTime = SystemClock.elapsedRealtime() + anHour;
		Intent i = new Intent(this, AutoConfirmAlarmReceiver.class);
		// Each start uses the same intent and request code 0, so the PendingIntent matches the
		// earlier one and the new alarm replaces any pending one instead of stacking.
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, 0);
		// From KitKat on, set() may be deferred, so setExact keeps the 3 s spacing. For example,
		// an elapsedRealtime of 50000 gives a trigger time of 53000.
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
