package com.quavofen.ace.emdr;

import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.RingtonePreference;
import com.quavofen.mylib.android.AppUtils;
import mylib.DateTime;

/**
 * Keeps each preference's summary matching its new value. Returning true lets every change be
 * saved.
 */
class SummaryUpdater implements Preference.OnPreferenceChangeListener {

	@Override
	public boolean onPreferenceChange(Preference preference, Object value) {
		String stringValue = value.toString();

		if (preference instanceof ListPreference) {
			// For list preferences, look up the correct display value in
			// the preference's 'entries' list.
			ListPreference listPreference = (ListPreference) preference;
			int index = listPreference.findIndexOfValue(stringValue);
			String key = listPreference.getKey();
			// A value that is not in the list gives index -1 and a null label, and the summary is
			// then cleared.
			String label = index < 0 ? null : listPreference.getEntries()[index].toString();

			// Only the first three update_frequency entries get the data-updated time appended,
			// and only once the data-updated time is set.
			if (key.equals("update_frequency") && index < 3) {
				DateTime t = UiUtils.INSTANCE.getDataUpdatedTime();
				if (t!=null) {
					String s = AppSettingsActivity.activityInstance.getResources().getString(R.string.dataUpdated);
					label += "   "+ s + AppUtils.formatCalendar(AppSettingsActivity.activityInstance,t.toCalendar());
				}
			}

			// Set the summary to reflect the new value.
			preference.setSummary(index < 0 ? null : label);

		} else if (preference instanceof RingtonePreference) {
            // do nothing

		} else {
			// For all other preferences, set the summary to the value's
			// simple string representation.
			preference.setSummary(stringValue);
		}

		// This runs for every preference type, ringtones included, after the summary is set.
		AppSettingsActivity.onThemeChanged(preference, value);

		return true;
	}

}
