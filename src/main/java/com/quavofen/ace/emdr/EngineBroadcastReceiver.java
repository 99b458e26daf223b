package com.quavofen.ace.emdr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.quavofen.mylib.android.AppUtils;

/**
 * Turns start, stop and system-UI broadcasts into sound and ball-state changes on the engine.
 */
class EngineBroadcastReceiver extends BroadcastReceiver {
	final EmdrEngine engine;
	EngineBroadcastReceiver(EmdrEngine eg) {
		super();
		engine = eg;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String s = intent.getAction();
		AppUtils.logDebug(s);
		Bundle extras = intent.getExtras();

		if (s.equals("com.quavofen.ace.emdr0.BROADCAST_REQ_EMDR_START")) {
			engine.startSound();

		} else if (s.equals("com.quavofen.ace.emdr0.BROADCAST_BALL_STOPPED")) {
			engine.stopSound();

		} else if (s.equals("com.quavofen.ace.emdr0.BROADCAST_SYSTEMUI_VISIBILITY_CHANGED")) {
			if (extras != null) {
				int vis = extras.getInt("IntentKeySystemUiVisibilityChanged");
				AppUtils.logDebug("com.quavofen.ace.emdr0.BROADCAST_SYSTEMUI_VISIBILITY_CHANGED vis="+vis);
				// Bars visible (0) stops the sound and asks a running ball to stop. Any other
				// value only records the flag.
				if (vis ==0) { // SYSTEM_UI_FLAG_VISIBLE
					engine.setSystemUiVisible(true);
					engine.stopSound();
					engine.handleUiVisibility(false);
				} else {
					engine.setSystemUiVisible(false);
				}
			}
		} else if (s.equals("com.quavofen.ace.emdr0.BROADCAST_SYSTEMUI_VISIBILITY_TOGGLE")) {
			// Broadcasts without extras are ignored. Only a true toggle acts.
			if (extras != null) {
				boolean vis = extras.getBoolean("IntentKeySystemUiVisibilityToggle");
				if (vis) {
					AppUtils.logDebug("com.quavofen.ace.emdr0.BROADCAST_SYSTEMUI_VISIBILITY_TOGGLE vis="+vis);
					engine.setSystemUiVisible(true);
					engine.stopSound();
					engine.handleUiVisibility(false);
				}
			}
		}
	}
}
