package com.quavofen.ace.emdr;

import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.RingtonePreference;

import com.quavofen.mylib.android.AppUtils;

/**
 * Always returns true, so every change is accepted. For help_feedback the summary is rebuilt from
 * the static HelpsActivity.versionInfo and HelpsActivity.activity, which must already be set.
 */
class HelpPreferenceChangeListener implements Preference.OnPreferenceChangeListener {

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		String key = preference.getKey();
		String stringValue = newValue.toString();
		if (preference instanceof ListPreference) {
			AppUtils.logDebugTagged("HelpsActivity", "list");
		} else if (preference instanceof RingtonePreference) {
			AppUtils.logDebugTagged("HelpsActivity", "ringtone");
		} else {
			if (key.equals("help_feedback")) {
				String text = HelpsActivity.versionInfo.getContactEmail();
				preference.setSummary(HelpsActivity.activity.getString(R.string.helpSendFeedbackSummary1, text));
			}
			AppUtils.logDebugTagged("HelpsActivity", "key=" + key + " string=" + stringValue);
		}
		return true;
	}

}
