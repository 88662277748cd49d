/*
 * Shared key names and defaults for the push client. It holds the SharedPreferences file name, key
 * names for connection, callback, settings and notification fields, broadcast action strings, and
 * XMPP defaults. NotificationSettingsActivity stores its checkboxes under the SETTINGS_* keys in
 * SHARED_PREFERENCE_NAME. NotificationReceiver acts only on ACTION_SHOW_NOTIFICATION and
 * ACTION_CHAT_NOTIFICATION.
 */
package com.dorsara.platform.push;

/**
 * Constants
 */
public class Constants {
    /**
     * Must equal the literal in PropertiesTools, because both open this preferences file. Changing
     * only one of them splits the settings across two files.
     */
    public static final String SHARED_PREFERENCE_NAME = "client_preferences";
    public static final String VERSION = "VERSION";

    public static final String API_KEY = "API_KEY";
    public static final String XMPP_HOST = "XMPP_HOST";
    public static final String XMPP_PORT = "XMPP_PORT";
    public static final String XMPP_USERNAME = "XMPP_USERNAME";
    public static final String XMPP_PASSWORD = "XMPP_PASSWORD";
    public static final String XMPP_NAME = "XMPP_NAME";

    public static final String CALLBACK_ACTIVITY_PACKAGE_NAME = "CALLBACK_ACTIVITY_PACKAGE_NAME";
    public static final String CALLBACK_ACTIVITY_CLASS_NAME = "CALLBACK_ACTIVITY_CLASS_NAME";
    /**
     * The settings screen uses this key as the parent of the sound, vibrate and toast checkboxes,
     * so those three are disabled while it is off.
     */
    public static final String SETTINGS_NOTIFICATION_ENABLED = "SETTINGS_NOTIFICATION_ENABLED";
    public static final String SETTINGS_SOUND_ENABLED = "SETTINGS_SOUND_ENABLED";
    public static final String SETTINGS_VIBRATE_ENABLED = "SETTINGS_VIBRATE_ENABLED";
    public static final String SETTINGS_TOAST_ENABLED = "SETTINGS_TOAST_ENABLED";

    public static final String NOTIFICATION_ID = "NOTIFICATION_ID";
    public static final String NOTIFICATION_URI = "NOTIFICATION_URI";
    public static final String NOTIFICATION_MESSAGE = "NOTIFICATION_MESSAGE";
    public static final String NOTIFICATION_API_KEY = "NOTIFICATION_API_KEY";
    public static final String NOTIFICATION_TITLE = "NOTIFICATION_TITLE";
    public static final String NOTIFICATION_ICON = "NOTIFICATION_ICON";
    public static final String NOTIFICATION_FROM_USER = "NOTIFICATION_FROM_USER";
    public static final String NOTIFICATION_CREATETIME = "NOTIFICATION_CREATETIME";
    public static final String NOTIFICATION_MSG_TYPE = "NOTIFICATION_MSG_TYPE";

    public static final String EMULATOR_DEVICE_ID = "EMULATOR_DEVICE_ID";
    public static final String DEVICE_ID = "DEVICE_ID";
    public static final String PACKET_ID = "PACKET_ID";
    public static final String MESSAGE_ID = "MESSAGE_ID";
    public static final String CUSTOMER_ID = "CUSTOMER_ID";

    /**
     * NotificationReceiver matches these strings with equals, so a broadcast with any other action
     * is ignored there.
     */
    public static final String ACTION_SHOW_NOTIFICATION = "com.dorsara.platform.push.client.SHOW_NOTIFICATION";
    public static final String ACTION_CHAT_NOTIFICATION = "com.dorsara.platform.push.client.CHAT_NOTIFICATION";
    public static final String ACTION_NOTIFICATION_CLICKED = "com.dorsara.platform.push.client.NOTIFICATION_CLICKED";
    public static final String ACTION_NOTIFICATION_CLEARED = "com.dorsara.platform.push.client.NOTIFICATION_CLEARED";

    /**
     * Xmpp相关常量
     */
    // 服务IP地址
    public static final String XMPP_DEFAULT_HOST = "127.0.0.1";
    // 服务 端口号
    public static final int XMPP_DEFAULT_PORT = 5223;
    // 服务名称与 XMPP_RESOURCE_NAME
    public static final String SERVICE_NAME = "com.dorsara.platform.push.NotificationService.platform";
    public static final String XMPP_RESOURCE_NAME = "PLATFORM";
    // XMPP_NamespaceIq
    public static final String NOTIFICATION_NAMESPACE = "notification:iq:";

}
