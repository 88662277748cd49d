/*
 * Settings screen for push notifications, built in code. onCreate first builds a preference screen
 * with four checkboxes (notifications, sound, vibration, desktop toast) stored in the private
 * client_preferences file. It then makes the last three depend on the notifications checkbox. The
 * order matters because the dependencies are found by key through the preference manager. The
 * screen must be set before setPreferenceDependencies runs, or each lookup returns null and its
 * null check skips it.
 */
package com.dorsara.platform.push;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.Log;

/**
 * NotificationSettingsActivity
 */
public class NotificationSettingsActivity extends PreferenceActivity {
    private static final String LOGTAG = LogUtil.makeLogTag(NotificationSettingsActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreferenceScreen(createPreferenceHierarchy());
        setPreferenceDependencies();
    }

    private PreferenceScreen createPreferenceHierarchy() {
        Log.d(LOGTAG, "createSettingsPreferenceScreen()...");
        PreferenceManager preferenceManager = getPreferenceManager();
        // The name and mode must be set before createPreferenceScreen. Only then do the checkboxes
        // read and write the same private file that PropertiesTools opens.
        preferenceManager.setSharedPreferencesName(Constants.SHARED_PREFERENCE_NAME);
        preferenceManager.setSharedPreferencesMode(MODE_PRIVATE);
        PreferenceScreen root = preferenceManager.createPreferenceScreen(this);
        CheckBoxPreference notificationPref = new CheckBoxPreference(this);
        notificationPref.setKey(Constants.SETTINGS_NOTIFICATION_ENABLED);
        notificationPref.setTitle("推送已启用");
        notificationPref.setSummaryOn("接收推送消息");
        notificationPref.setSummaryOff("不接收推送消息");
        // A default applies only while the key is absent. All four defaults are true, so on first
        // use every option starts on.
        notificationPref.setDefaultValue(true);
        // The listener only swaps the title between the enabled and disabled text. Returning true
        // lets the new value be saved. newValue arrives as a Boolean, so toString and valueOf
        // round-trip it.
        notificationPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                boolean value = Boolean.valueOf(newValue.toString());
                if (value) {
                    preference.setTitle("推送已启用");
                } else {
                    preference.setTitle("推送已禁用");
                }
                return true;
            }
        });

        CheckBoxPreference soundPref = new CheckBoxPreference(this);
        soundPref.setKey(Constants.SETTINGS_SOUND_ENABLED);
        soundPref.setTitle("声音");
        soundPref.setSummaryOn("收到消息后播放提示音");
        soundPref.setSummaryOff("收到消息后不播放提示音");
        soundPref.setDefaultValue(true);

        CheckBoxPreference vibratePref = new CheckBoxPreference(this);
        vibratePref.setKey(Constants.SETTINGS_VIBRATE_ENABLED);
        vibratePref.setTitle("振动");
        vibratePref.setSummaryOn("收到消息后振动");
        vibratePref.setSummaryOff("收到消息后不振动");
        vibratePref.setDefaultValue(true);

        CheckBoxPreference toastPref = new CheckBoxPreference(this);
        toastPref.setKey(Constants.SETTINGS_TOAST_ENABLED);
        toastPref.setTitle("桌面提示");
        toastPref.setSummaryOn("收到消息后弹出桌面提示");
        toastPref.setSummaryOff("收到消息后不弹出桌面提示");
        toastPref.setDefaultValue(true);

        // The order in which the checkboxes are added sets their display order, with the parent
        // switch first.
        root.addPreference(notificationPref);
        root.addPreference(soundPref);
        root.addPreference(vibratePref);
        root.addPreference(toastPref);
        return root;
    }

    /**
     * Each child gets the notifications key as its dependency, so unchecking that box disables
     * sound, vibrate and toast together.
     */
    private void setPreferenceDependencies() {
        Preference soundPref = (Preference) getPreferenceManager().findPreference(
                Constants.SETTINGS_SOUND_ENABLED);
        if (soundPref != null) {
            soundPref.setDependency(Constants.SETTINGS_NOTIFICATION_ENABLED);
        }
        Preference vibratePref = (Preference) getPreferenceManager().findPreference(
                Constants.SETTINGS_VIBRATE_ENABLED);
        if (vibratePref != null) {
            vibratePref.setDependency(Constants.SETTINGS_NOTIFICATION_ENABLED);
        }
        Preference toastPref = (Preference) getPreferenceManager().findPreference(
                Constants.SETTINGS_TOAST_ENABLED);
        if (toastPref != null) {
            toastPref.setDependency(Constants.SETTINGS_NOTIFICATION_ENABLED);
        }
    }

}
