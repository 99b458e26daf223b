package org.mariotaku.twidere.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the client's base activity of the main screen: a support FragmentActivity that
 * sets its layout from getNormalLayoutRes() and tells whether the theme or hardware acceleration
 * setting changed since it was created (the screen must then be rebuilt).
 */
public abstract class MultiSelectActivity extends FragmentActivity {
	private String themeAtCreate;
	private boolean hardwareAccelerationAtCreate;

	protected abstract int getDualPaneLayoutRes();

	protected abstract int getNormalLayoutRes();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		themeAtCreate = getThemePreference();
		hardwareAccelerationAtCreate = getHardwareAccelerationPreference();
		setContentView(getNormalLayoutRes());
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		onResumeFragments();
	}

	/** Called once the fragments have been resumed. */
	protected void onResumeFragments() {
	}

	public boolean isThemeChanged() {
		final String theme = getThemePreference();
		return theme == null ? themeAtCreate != null : !theme.equals(themeAtCreate);
	}

	public boolean isHardwareAccelerationChanged() {
		return getHardwareAccelerationPreference() != hardwareAccelerationAtCreate;
	}

	public SupportActionBar getSupportActionBar() {
		return new SupportActionBar(this);
	}

	private String getThemePreference() {
		return getDefaultPreferences().getString("theme", null);
	}

	private boolean getHardwareAccelerationPreference() {
		return getDefaultPreferences().getBoolean("hardware_acceleration", true);
	}

	private SharedPreferences getDefaultPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(this);
	}
}
