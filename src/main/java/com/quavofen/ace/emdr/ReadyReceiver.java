/*
 * Logs the action of every broadcast it receives and refreshes the fragment's background when the
 * wallpaper-ready broadcast arrives; other actions are only logged.
 */
package com.quavofen.ace.emdr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavofen.mylib.android.AppUtils;

class ReadyReceiver extends BroadcastReceiver {
	final OperateFragment fragment;

	ReadyReceiver(OperateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		AppUtils.logDebug(action);

		// This literal must match the action string the sender broadcasts exactly.
		if (action.equals("com.quavofen.ace.emdr0.BROADCAST_READY_WALLPAPER")) {
			// Refresh wallpaper
			fragment.refreshBackground();
		}
	}
}
