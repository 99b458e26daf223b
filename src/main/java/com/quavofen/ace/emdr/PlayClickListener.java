/*
 * Click handler that opens the fragment's sound picker through launchSoundPicker.
 */
package com.quavofen.ace.emdr;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
	final OperateFragment fragment;

	PlayClickListener(OperateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.launchSoundPicker();
	}
}
