package com.quavofen.ace.emdr;

import android.view.View;

/**
 * More-apps button handler. It hands straight to the activity's openMoreApps().
 */
class StopClickListener implements View.OnClickListener {
	final EmdrActivity activity;
	StopClickListener(EmdrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openMoreApps();
	}
}
