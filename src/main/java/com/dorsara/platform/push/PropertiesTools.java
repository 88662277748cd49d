/*
 * Wraps two config sources for the push client: a Properties set loaded from a raw resource found
 * by name, and a SharedPreferences file. The constructor decides what is opened. The Boolean one
 * loads the raw file "androidpn" only when the flag is true. The file-name one always loads the
 * given name. The name-and-mode one opens only preferences and leaves proper null.
 * loadPropertiesItem reads proper, so it needs a constructor or setProper call that filled it.
 */
package com.dorsara.platform.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Properties;

/**
 * PropertiesTools
 */
public class PropertiesTools {

    /**
     * 默认键/值对配置文件名称
     */
    private static final String DEFALT_FILE_NAME = "androidpn";
    /**
     * 默认共享配置文件路径
     */
    private static final String SHARED_PREFERENCE_NAME = "client_preferences";
    /**
     * Properties
     */
    private Properties proper;
    /**
     * SharedPreferences
     */
    private SharedPreferences sharedPrefs;

    /**
     * PropertiesTools
     */
    public PropertiesTools(Context ctx, Boolean isPro) {
        // isPro is unboxed here, so a null Boolean throws NullPointerException.
        if (isPro)
            proper = loadProperties(ctx, DEFALT_FILE_NAME);
        sharedPrefs = ctx.getSharedPreferences(SHARED_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
    }

    public PropertiesTools(Context ctx, String sharedName, Integer mode) {
        if (mode == null)
            sharedPrefs = ctx.getSharedPreferences(sharedName,
                    Context.MODE_PRIVATE);
        else
            sharedPrefs = ctx.getSharedPreferences(sharedName, mode);
    }

    /**
     * PropertiesTools
     */
    public PropertiesTools(Context ctx, String fileName) {
        proper = loadProperties(ctx, fileName);
        sharedPrefs = ctx.getSharedPreferences(SHARED_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * 获取键值对
     */
    public Properties loadProperties(Context ctx, String fileName) {
        Properties props = new Properties();
        try {
            // getIdentifier returns 0 when no raw resource has this name. openRawResource then
            // throws, the catch prints the stack trace, and an empty Properties is returned.
            int id = ctx.getResources().getIdentifier(fileName, "raw", ctx.getPackageName());
            props.load(ctx.getResources().openRawResource(id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return props;
    }

    /** 获取键/值对属性值 */
    public String loadPropertiesItem(String pItem, Object defaltValue) {
        // The default is passed as a string, so 5223 becomes "5223". A null default throws.
        return proper.getProperty(pItem, defaltValue.toString());
    }

    /** 获取配置文件 */
    public SharedPreferences getSharePreferences() {
        return sharedPrefs;
    }

    /** 数组存储配置项，每项为 {键, 值}，按值的类型（Integer、Boolean、Float、Long、String）保存 */
    public void saveParams(Object[][] array) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // Entries are {key, value}. A null entry is skipped, and a value that is null or of an
        // unlisted type writes nothing for its key.
        for (Object[] entry : array) {
            if (entry != null) {
                if (entry[1] instanceof Integer)
                    editor.putInt(entry[0].toString(), Integer.parseInt(entry[1].toString()));
                else if (entry[1] instanceof Boolean)
                    editor.putBoolean(entry[0].toString(), Boolean.parseBoolean(entry[1].toString()));
                else if (entry[1] instanceof Float)
                    editor.putFloat(entry[0].toString(), Float.parseFloat(entry[1].toString()));
                else if (entry[1] instanceof Long)
                    editor.putLong(entry[0].toString(), Long.parseLong(entry[1].toString()));
                else if (entry[1] instanceof String)
                    editor.putString(entry[0].toString(), entry[1].toString());
            }
        }
        // commit writes all the puts in one synchronous batch.
        editor.commit();
    }

    public Properties getProper() {
        return proper;
    }

    public void setProper(Properties proper) {
        this.proper = proper;
    }

}
