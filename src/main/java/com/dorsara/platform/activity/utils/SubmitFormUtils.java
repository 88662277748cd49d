/*
 * Holds no state or behavior, only a no-argument constructor.
 */
package com.dorsara.platform.activity.utils;

public class SubmitFormUtils {

	public SubmitFormUtils() {
	}

}
