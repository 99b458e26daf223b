package com.quavofen.ace.emdr;

import android.preference.Preference;
import android.util.Log;

/**
 * Maps help preference keys to static HelpsActivity actions. Unknown keys do nothing, and true is
 * always returned, so the click counts as handled.
 */
class HelpPreferenceClickListener implements Preference.OnPreferenceClickListener {

	@Override
	public boolean onPreferenceClick(Preference preference) {
		String key = preference.getKey();
		Log.d("HelpsActivity", "onPreferenceClick " + key);
		if (key.equals("help_feedback")) {
			HelpsActivity.sendFeedback();
		} else if (key.equals("help_howtouse")) {
			HelpsActivity.showHowToUse();
		} else if (key.equals("help_disclaimer")) {
			HelpsActivity.showDisclaimer();
		} else if (key.equals("help_review")) {
			HelpsActivity.openReview();
		} else if (key.equals("help_updateinfo")) {
			HelpsActivity.showUpdateInfo();
		} else if (key.equals("help_about")) {
			HelpsActivity.showAbout();
		}
		return true;
	}

}
