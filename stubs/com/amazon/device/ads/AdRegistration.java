/*
 * Stand-in for com.amazon.device.ads.AdRegistration of the Amazon ads SDK: the app-wide settings.
 * No network; it keeps the settings and logs them when logging is on.
 */
package com.amazon.device.ads;

import android.util.Log;

public class AdRegistration {

	private static boolean logging;
	private static boolean testing;
	private static String appKey;

	public static void enableLogging(boolean enable) {
		logging = enable;
	}

	public static void enableTesting(boolean enable) {
		testing = enable;
		if (logging) {
			Log.d("AdRegistration", "testing=" + testing);
		}
	}

	public static void setAppKey(String key) {
		appKey = key;
		if (logging) {
			Log.d("AdRegistration", "appKey=" + appKey);
		}
	}
}
