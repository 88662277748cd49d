/*
 * Loads system.properties once, when the class is first used, and answers key lookups from it.
 */
package com.dorsara.platform.config;

import java.io.InputStream;
import java.util.Properties;

/**
 * App settings read once from system.properties on the classpath.
 */
public class SystemConfig {
	private static Properties props = new Properties();

	static {
		try {
			InputStream in = SystemConfig.class.getClassLoader().getResourceAsStream("system.properties");
			// If the file is missing, in is null, load throws, and every get returns null.
			props.load(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String get(String key) {
		return props.getProperty(key);
	}
}
