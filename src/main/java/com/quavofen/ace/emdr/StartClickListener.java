package com.quavofen.ace.emdr;

import android.view.View;

/**
 * Start button handler. It hands straight to the activity's start().
 */
class StartClickListener implements View.OnClickListener {
	final EmdrActivity activity;
	StartClickListener(EmdrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.start();
	}
}
