/*
 * Routes a click on a help preference to HelpsActivity by its key: feedback, how-to, disclaimer,
 * review and update info, while taps on about are counted. Unknown keys do nothing, and every
 * click returns true to mark it handled. The key must not be null, because equals is called on it.
 */
package com.quavofen.ace.emdr;

import android.preference.Preference;
import android.util.Log;

class HelpPreferenceClickListener implements Preference.OnPreferenceClickListener {

	@Override
	public boolean onPreferenceClick(Preference preference) {
		String key = preference.getKey();
		Log.d("HelpsActivity", "onPreferenceClick " + key);
		if (key.equals("help_feedback")) {
			HelpsActivity.versionInfo.sendFeedback();
		} else if (key.equals("help_howtouse")) {
			HelpsActivity.openWikipedia();
		} else if (key.equals("help_disclaimer")) {
			HelpsActivity.openDisclaimer();
		} else if (key.equals("help_review")) {
			HelpsActivity.openRating();
		} else if (key.equals("help_updateinfo")) {
			HelpsActivity.openUpdateInfo();
		} else if (key.equals("help_about")) {
			HelpsActivity.countTap();
		}
		return true;
	}

}
