package com.example.jereh.tool;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one "loading" dialog of the app: show replaces any dialog still open, dismiss may be called
 * any number of times.
 */
public class MyProgressDialog {

	/**
	 * One dialog for the whole app, whichever screen showed it.
	 */
	private static ProgressDialog dialog;

	public static void show(Context ctx, String message) {
		dismiss();
		dialog = new ProgressDialog(ctx);
		dialog.setMessage(message);
		dialog.show();
	}

	public static void dismiss() {
		if (dialog == null) {
			return;
		}
		try {
			dialog.dismiss();
		} catch (IllegalArgumentException e) {
			// its activity has already gone (a screen closed before the delayed dismiss)
		}
		// Cleared even when the dismiss failed, so a failed dismiss is never retried.
		dialog = null;
	}
}
