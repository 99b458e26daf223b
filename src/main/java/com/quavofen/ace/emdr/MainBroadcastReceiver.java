/*
 * Dispatches app broadcasts to MainActivity by action string: startup-info requests, sharing,
 * cloud errors, exit, back-office text and ad loading. The data-retrieved action is accepted and
 * ignored, and unmatched actions do nothing.
 */
package com.quavofen.ace.emdr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quavofen.mylib.android.AppUtils;

class MainBroadcastReceiver extends BroadcastReceiver {

	final MainActivity activity;

	MainBroadcastReceiver(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The action must not be null, because equals is called on it in every branch.
		String action = intent.getAction();
		AppUtils.logDebug(action);
		Bundle extras = intent.getExtras();
		if (action.equals("com.quavofen.ace.emdr0.BROADCAST_DATA_RETRIEVED")) {
			// nothing to do for retrieved data
		} else if (action.equals("com.quavofen.ace.emdr0.BROADCAST_REQ_STARTUP_INFO")) {
			activity.onUpdateRequested();
		} else if (action.equals("com.quavofen.ace.emdr0.BROADCAST_SHARE_INTENT1")) {
			activity.shareContent();
		} else if (action.equals("com.quavofen.ace.emdr0.BROADCAST_ERROR_CLOUD")) {
			activity.showConnectionError();
		} else if (action.equals("com.quavofen.ace.emdr0.BROADCAST_APP_EXIT")) {
			activity.handleExitAction(ExitOption.Finish);
		} else if (action.equals("com.quavofen.ace.emdr0.BROADCAST_BACK_OFFICE")) {
			// This action must carry extras that hold the backOfficeText string.
			String text = extras.getString("backOfficeText");
			activity.showMessage(text);
		} else if (action.equals("com.quavofen.ace.emdr0.BROADCAST_REQ_LOAD_AD1")) {
			// Posts the LoadAd ordinal as the message's what value; MainHandler turns it back into
			// a constant through MainMessage.fromOrdinal.
			activity.handler.sendEmptyMessage(MainMessage.LoadAd.ordinal());
		}
	}
}
