package com.quavofen.mylib.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Implements some utility methods that support retrieval of values from the
 * application standard shared preferences.
 */
public class PrefsUtil {

	/**
	 * Returns the value related to the string key, if found within the
	 * standard SharedPreferences of the application.
	 * 
	 * @param context
	 *            a context that provides the means to obtain the current
	 *            application preferences
	 * @param key
	 *            the key string that identifies the property to retrieve
	 * @param defValue
	 *            the default value to be returned if the requested property
	 *            cannot be found
	 * @return a string object representing the value of the requested property
	 */
	public static String getString(final Context context,
			final String key, final String defValue) {
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(context);
		if (sharedPref != null) {
			return sharedPref.getString(key, defValue);
		} else {
			return defValue;
		}
	}

	/**
	 * Returns the value related to the string key, if found within the standard
	 * SharedPreferences of the application.
	 * 
	 * @param context
	 *            a context that provides the means to obtain the current
	 *            application preferences
	 * @param key
	 *            the key string that identifies the property to retrieve
	 * @param defValue
	 *            the default value to be returned if the requested property
	 *            cannot be found
	 * @return a boolean object representing the value of the requested property
	 */
	public static boolean getBoolean(final Context context, final String key,
			final boolean defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean(key, defValue);
	}

	/**
	 * Returns the value related to the string key, if found within the standard
	 * SharedPreferences of the application.
	 * 
	 * @param context
	 *            a context that provides the means to obtain the current
	 *            application preferences
	 * @param key
	 *            the key string that identifies the property to retrieve
	 * @param defValue
	 *            the default value to be returned if the requested property
	 *            cannot be found
	 * @return a int object representing the value of the requested property
	 */
	public static int getInt(final Context context, final String key,
			final int defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(
				key, defValue);
	}

	/**
	 * Sets the provided String value for the provided String key into the
	 * default shared preferences of the application.
	 * 
	 * @param context
	 *            a context that provides the means to obtain the current
	 *            application preferences
	 * @param key
	 *            the key string that identifies the property to retrieve
	 * @param value
	 *            the String value to set
	 */
	public static void putString(final Context context, final String key,
			final String value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context)
				.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Sets the provided int value for the provided String key into the default
	 * shared preferences of the application.
	 * 
	 * @param context
	 *            a context that provides the means to obtain the current
	 *            application preferences
	 * @param key
	 *            the key string that identifies the property to retrieve
	 * @param value
	 *            the int value to set
	 */
	public static void putInt(final Context context, final String key,
			final int value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context)
				.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Sets the provided boolean value for the provided String key into the
	 * default shared preferences of the application.
	 * 
	 * @param context
	 *            a context that provides the means to obtain the current
	 *            application preferences
	 * @param key
	 *            the key string that identifies the property to retrieve
	 * @param value
	 *            the boolean value to set
	 */
	public static void putBoolean(final Context context, final String key,
			final boolean value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context)
				.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
}
