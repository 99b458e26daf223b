package org.mariotaku.twidere.activity;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.os.Build;

/**
 * Stand-in for the client's action bar compatibility object returned by getSupportActionBar() of
 * the base activities; hands on to the platform action bar of the activity (absent when the
 * theme has none).
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SupportActionBar {
	private final Activity activity;

	SupportActionBar(final Activity activity) {
		this.activity = activity;
	}

	/** Shows the "up" affordance on the home icon. */
	public void setDisplayHomeAsUpEnabled(final boolean showHomeAsUp) {
		final ActionBar bar = activity.getActionBar();
		if (bar != null) {
			bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
		}
	}

	/** Shows or hides the title. */
	public void setDisplayShowTitleEnabled(final boolean showTitle) {
		final ActionBar bar = activity.getActionBar();
		if (bar != null) {
			bar.setDisplayShowTitleEnabled(showTitle);
		}
	}
}
