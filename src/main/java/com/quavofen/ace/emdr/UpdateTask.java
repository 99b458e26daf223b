package com.quavofen.ace.emdr;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Runs the back-office check off the UI thread. The result is null on success, or
 * "backOfficeError" when verify returns false.
 */
class UpdateTask extends AsyncTask<String, Void, String> {

	final MainActivity activity;

	UpdateTask(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	protected String doInBackground(String... params) {
		return doUpdate(params);
	}

	protected String doUpdate(String... params) {
		String error = null;
		Context context = TheApp.getAppContext();
		// The app_name string serves as the app id.
		String appId = activity.getResources().getString(R.string.app_name);
		String version = activity.versionChecker.getVersionName();
		String caption = activity.getResources().getString(R.string.procUpdateApp);
		if (!TheApp.getAnalytics().verify(context, appId, version, caption)) {
			error = "backOfficeError";
		}
		return error;
	}

}
