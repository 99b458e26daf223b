package com.quavofen.ace.emdr;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Shows the precautions dialog for the help screen, which cannot host a dialog fragment itself,
 * and closes once the dialog gives its result.
 */
public class DisclaimerActivity extends FragmentActivity implements DisclaimerCallback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated activity finds the dialog restored by the fragment manager.
		if (savedInstanceState == null) {
			new DisclaimerBuilder().build().show(getSupportFragmentManager(), "dlg_disclaimer");
		}
	}

	@Override
	public void onResult(String tag, Bundle params, int which, boolean checked) {
		finish();
	}

	@Override
	public void onResult(String tag, Bundle params) {
		finish();
	}
}
