/*
 * Wraps one SharedPreferences store and, when asked, a Properties set read from a raw resource of
 * the app package, so callers can read config values and write typed preference values. The
 * constructors decide what is loaded. The Boolean one reads the raw resource named by
 * DEFALT_FILE_NAME only when its flag is true. The String-only one reads the named raw resource.
 * The String-plus-Integer one opens a named store with no Properties. loadPropertiesItem reads
 * from the Properties set, and saveParams stages writes in one editor and commits them together.
 */
package com.dorsara.platform.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Properties;

public class JEREHPropertiesTools {
	/**
	 * 依赖包中的properties文件
	 */
	private final static String DEFALT_FILE_NAME = "androidpn";
	/**
	 * 缓存键
	 */
	private final static String SHARED_PREFERENCE_NAME = "client_preferences";
	private SharedPreferences sharedPrefs;
	/**
	 * Stays null after the String-plus-Integer constructor, and after the Boolean one with false,
	 * unless setProper is called; loadPropertiesItem dereferences it.
	 */
	private Properties proper;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param isPro
	 *            true 加载依赖包中的 properties文件
	 */
	public JEREHPropertiesTools(Context context, Boolean isPro) {
		// isPro is a Boolean and is unboxed here, so passing null throws NullPointerException.
		if (isPro) {
			proper = this.loadProperties(context, DEFALT_FILE_NAME);
		}
		sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCE_NAME,
				Context.MODE_PRIVATE);
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param sharedName
	 *            缓存名称
	 * @param mode
	 *            缓存模式
	 */
	public JEREHPropertiesTools(Context context, String sharedName,
			Integer mode) {
		// A null mode falls back to MODE_PRIVATE; any other value is passed to
		// getSharedPreferences unchanged.
		if (mode == null)
			sharedPrefs = context.getSharedPreferences(sharedName,
					Context.MODE_PRIVATE);
		else
			sharedPrefs = context.getSharedPreferences(sharedName, mode);
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param fileName
	 *            文件名称
	 */
	public JEREHPropertiesTools(Context context, String fileName) {
		proper = this.loadProperties(context, fileName);
		sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCE_NAME,
				Context.MODE_PRIVATE);
	}

	/**
	 * 加载prperties文件
	 * 
	 * @param fileName
	 *            文件名称
	 * @return properties文件对象
	 */
	public Properties loadProperties(Context activity, String fileName) {
		Properties props = new Properties();
		try {
			// getIdentifier returns 0 when no raw resource has this name, and openRawResource(0)
			// then throws; the catch turns that into an empty Properties, so loadPropertiesItem
			// then returns its defaults.
			int id = activity.getResources().getIdentifier(fileName, "raw",
					activity.getPackageName());
			props.load(activity.getResources().openRawResource(id));
		} catch (Exception e) {
			e.printStackTrace();
			JEREHDebugTools.Sysout(JEREHPropertiesTools.class,
					"loadProperties", 6,
					"Could not find the properties file.");
		}
		return props;
	}

	/**
	 * 根据key获取value
	 * 
	 * @param pItem
	 *            key
	 * @param defaltValue
	 *            默认的value
	 * @return 返回的value
	 */
	public String loadPropertiesItem(String pItem, Object defaltValue) {
		// The default is turned to text first, so a null default throws; a missing key returns
		// that text, e.g. ("x", 10) gives "10".
		return proper.getProperty(pItem, defaltValue.toString());
	}

	public SharedPreferences getSharePreferences() {
		return sharedPrefs;
	}

	/**
	 * 设置SharePreferences数值
	 * 
	 * @param commitArray
	 *            二维数组参数[变量名][变量值]("AAA",2)<br/>
	 *            {"AAA",2},<br/>
	 *            {"BBB","ccc"}<br/>
	 *            {"DDDD",5.2}<br/>
	 */
	public void saveParams(Object[][] commitArray) {
		SharedPreferences.Editor ed = sharedPrefs.edit();
		// Null rows are skipped and each other row is read as [key, value], with the key taken by
		// toString, so a null key throws. Integer, Boolean, Float, Long and String values use the
		// matching put call; any other type, such as a Double, matches no branch and is not
		// written.
		for (Object[] entry : commitArray) {
			if (entry != null) {
				if (entry[1] instanceof Integer) {
					ed.putInt(entry[0].toString(), Integer.parseInt(entry[1]
							.toString()));
				} else if (entry[1] instanceof Boolean) {
					ed.putBoolean(entry[0].toString(), Boolean
							.parseBoolean(entry[1].toString()));
				} else if (entry[1] instanceof Float) {
					ed.putFloat(entry[0].toString(), Float
							.parseFloat(entry[1].toString()));
				} else if (entry[1] instanceof Long) {
					ed.putLong(entry[0].toString(), Long.parseLong(entry[1]
							.toString()));
				} else if (entry[1] instanceof String) {
					ed.putString(entry[0].toString(), entry[1]
							.toString());
				}
			}
		}
		// An exception in the loop stops the method before this point, so none of the batch is
		// stored.
		ed.commit();
	}

	public Properties getProper() {
		return proper;
	}

	public void setProper(Properties proper) {
		this.proper = proper;
	}
}
