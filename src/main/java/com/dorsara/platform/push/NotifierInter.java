/*
 * Contract for turning a received intent into a notification; Notifier implements it.
 */
package com.dorsara.platform.push;

import android.content.Intent;

public interface NotifierInter {
	
	void notify(Intent intent);
}
