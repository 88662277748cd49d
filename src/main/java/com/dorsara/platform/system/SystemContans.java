/*
 * Shares one mutable, unsynchronized map across the whole process.
 */
package com.dorsara.platform.system;

import java.util.HashMap;
import java.util.Map;

public class SystemContans {
	// 最近一次定位（"longitude"/"latitude"）
	public static Map<String, Object> locationMap = new HashMap<String, Object>();
}
