/*
 * Converts dp to pixels by screen density, adding 0.5 so the truncation rounds to the nearest
 * pixel.
 */
package com.dorsara.platform.tools;

import android.content.Context;

public class JEREHDpiTools {

	public static int dip2px(Context ctx, float dp) {
		return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
	}
}
