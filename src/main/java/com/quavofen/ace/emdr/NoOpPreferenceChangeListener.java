/*
 * Accepts every preference change by returning true, so the new value is stored, and does nothing
 * else.
 */
package com.quavofen.ace.emdr;

import android.preference.Preference;

class NoOpPreferenceChangeListener implements Preference.OnPreferenceChangeListener {

	// do nothing
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		return true;
	}

}
