/*
 * Enum singleton holding display and theme helpers, the default image loading mode and a
 * data-updated time.
 */
package com.quavofen.ace.emdr;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import mylib.DateTime;

public enum UiUtils {

	INSTANCE;

	public static final ImageLoaderMode defaultMode = ImageLoaderMode.ImageLoader;

	private DateTime dataUpdatedTime;

	public DateTime getDataUpdatedTime() {
		return dataUpdatedTime;
	}

	/**
	 * Reads the default display's metrics through the window service, so the context must provide
	 * WINDOW_SERVICE.
	 */
	public static DisplayMetrics getDisplayMetrics(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		return metrics;
	}

	/**
	 * Returns null when the theme lacks the attribute or when any exception is raised. Otherwise
	 * it returns the color of the resource the attribute points to. An attribute holding a literal
	 * color with no resource id fails in getColor and so also yields null.
	 */
	public static Integer resolveColor(Context context, int attr) {
		Integer color = null;
		try {
			TypedValue typedValue = new TypedValue();
			if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
				color = context.getResources().getColor(typedValue.resourceId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return color;
	}

}
