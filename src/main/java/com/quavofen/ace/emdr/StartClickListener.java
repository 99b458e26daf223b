package com.quavofen.ace.emdr;

import android.view.View;

/**
 * Settings button handler. It hands straight to the activity's openParams().
 */
class StartClickListener implements View.OnClickListener {
	final EmdrActivity activity;
	StartClickListener(EmdrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openParams();
	}
}
