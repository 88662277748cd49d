package com.example.jereh.tool;

import android.content.Context;

/**
 * Boolean flags kept in the app's shared preferences (e.g. "this account has its own avatar").
 */
public class SpTools {

	/**
	 * All flags live in this one preferences file.
	 */
	private static final String NAME = "gzlt_config";

	public static boolean getBoolean(Context ctx, String key, boolean defValue) {
		return ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
	}

	public static void setBoolean(Context ctx, String key, boolean value) {
		// commit writes the value before it returns, so the flag is stored once this call ends.
		ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}
}
