/*
 * An Android Service whose onBind returns null, so clients that bind receive no interface.
 */
package com.dorsara.platform.location;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BaiduLocService extends Service{

	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
}
