/*
 * Builds log tags with an "Androidpn_" prefix, e.g. "Androidpn_NotificationSettingsActivity".
 */
package com.dorsara.platform.push;

/**
 * Log Util
 */
public class LogUtil {

    public static String makeLogTag(@SuppressWarnings("rawtypes") Class cls) {
        return "Androidpn_" + cls.getSimpleName();
    }

}
