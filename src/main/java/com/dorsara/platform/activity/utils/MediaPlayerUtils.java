/*
 * Its single static method, btnPlayer, takes a Context and does nothing.
 */
package com.dorsara.platform.activity.utils;

import android.content.Context;

public class MediaPlayerUtils {

	public static void btnPlayer(Context context) {
	}

}
