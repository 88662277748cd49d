// Stand-in for the support library's android.support.v4.app.ActivityCompat, not the maker's code: r7's member that
// its TaskStackBuilder calls plus checkSelfPermission, which r7 lacks. It shadows r7's class.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

public class ActivityCompat {
	/**
	 * This stub always returns true; the library returns false where the platform has no
	 * startActivities.
	 */
	public static boolean startActivities(Activity activity, Intent[] intents) {
		activity.startActivities(intents);
		return true;
	}

	public static int checkSelfPermission(Context context, String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
