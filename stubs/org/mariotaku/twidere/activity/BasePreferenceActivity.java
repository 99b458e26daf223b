package org.mariotaku.twidere.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuItem;

/**
 * Stand-in for the client's base preference activity: a PreferenceActivity that calls the
 * setTheme() hook before it is created, and whose "up" home icon goes back.
 */
public class BasePreferenceActivity extends PreferenceActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		setTheme();
		super.onCreate(savedInstanceState);
	}

	/** Sets the activity's theme; subclasses override it. */
	public void setTheme() {
	}

	public SupportActionBar getSupportActionBar() {
		return new SupportActionBar(this);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
