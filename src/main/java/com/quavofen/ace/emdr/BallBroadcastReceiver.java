/*
 * Routes ball broadcasts to the activity. Speed, size and blur arrive as int extras and go to the
 * matching ballView setter. Color arrives as a string and is parsed to an Integer first. A started
 * broadcast opens the param screen only in param mode, and a stopped broadcast shows the controls.
 * Only the first matching action runs, and other actions are ignored.
 */
package com.quavofen.ace.emdr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.quavofen.mylib.android.AppUtils;

class BallBroadcastReceiver extends BroadcastReceiver {
	final EmdrActivity activity;
	BallBroadcastReceiver(EmdrActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		AppUtils.logDebug(action);
		Bundle extras = intent.getExtras();

		if (action.equals("com.quavofen.ace.emdr0.BROADCAST_BALL_SPEED")) {
			int speed = extras.getInt("com.quavofen.ace.emdr0.INTENT_BALL_SPEED");
			activity.ballView.setBallSpeed(speed);

		} else if (action.equals("com.quavofen.ace.emdr0.BROADCAST_BALL_SIZE")) {
			int size = extras.getInt("com.quavofen.ace.emdr0.INTENT_BALL_SIZE");
			activity.ballView.setBallSize(size);

		} else if (action.equals("com.quavofen.ace.emdr0.BROADCAST_BALL_BLUR")) {
			int blur = extras.getInt("com.quavofen.ace.emdr0.INTENT_BALL_BLUR");
			activity.ballView.setBallBlur(blur);

		} else if (action.equals("com.quavofen.ace.emdr0.BROADCAST_BALL_COLOR")) {
			String colorCode = extras.getString("com.quavofen.ace.emdr0.INTENT_BALL_COLOR");
			// A missing or unparsable color string makes parseInt throw; the exception is
			// swallowed, so color stays null and null is still passed to setBallColor.
			Integer color = null;
			try {
				color = Integer.parseInt(colorCode);
			} catch (Exception e) {
			}
			AppUtils.logDebug("color="+color);
			activity.ballView.setBallColor(color);

		}else if (action.equals("com.quavofen.ace.emdr0.BROADCAST_BALL_STARTED")) {
			// A ball-started broadcast opens the param screen only when the activity is in param
			// mode.
			if (activity.paramMode) {
				activity.openParams();
			}

		} else if (action.equals("com.quavofen.ace.emdr0.BROADCAST_BALL_STOPPED")) {
			activity.showControls();

		}
	}
}
