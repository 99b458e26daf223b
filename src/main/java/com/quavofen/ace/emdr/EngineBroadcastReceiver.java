/*
 * Engine-side receiver for start, stop and system UI broadcasts. A start request starts the
 * engine's sound, and a stop stops it. When the system bars become visible, the engine records
 * them as visible, stops the sound and asks the ball to stop. Visibility broadcasts without extras
 * are ignored.
 */
package com.quavofen.ace.emdr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import com.quavofen.mylib.android.AppUtils;

class EngineBroadcastReceiver extends BroadcastReceiver {
	final EmdrEngine engine;
	EngineBroadcastReceiver(EmdrEngine engine) {
		super();
		this.engine = engine;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		AppUtils.logDebug(action);
		Bundle extras = intent.getExtras();

		if (action.equals("com.quavofen.ace.emdr0.BROADCAST_REQ_EMDR_START")) {
			engine.startSound();

		} else if (action.equals("com.quavofen.ace.emdr0.BROADCAST_BALL_STOPPED")) {
			engine.stopSound();

		} else if (action.equals("com.quavofen.ace.emdr0.BROADCAST_SYSTEMUI_VISIBILITY_CHANGED")) {
			if (extras != null) {
				int vis = extras.getInt("IntentKeySystemUiVisibilityChanged");
				AppUtils.logDebug("com.quavofen.ace.emdr0.BROADCAST_SYSTEMUI_VISIBILITY_CHANGED vis="+vis);
				// SYSTEM_UI_FLAG_VISIBLE is 0, so any other flag value marks the system UI hidden
				// and leaves sound and state alone.
				if (vis == View.SYSTEM_UI_FLAG_VISIBLE) {
					engine.setSystemUiVisible(true);
					engine.stopSound();
					engine.handleUiVisibility(false);
				} else {
					engine.setSystemUiVisible(false);
				}
			}
		} else if (action.equals("com.quavofen.ace.emdr0.BROADCAST_SYSTEMUI_VISIBILITY_TOGGLE")) {
			if (extras != null) {
				boolean vis = extras.getBoolean("IntentKeySystemUiVisibilityToggle");
				// Only a true toggle acts, in the same way as bars becoming visible; false is
				// ignored.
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
