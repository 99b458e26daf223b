/*
 * Runs each queued AudioPlayer fade message as one fade step; any other message code is ignored.
 */
package com.quavofen.ace.emdr;

import android.os.Handler;
import android.os.Message;

class FadeHandler extends Handler {

	final AudioPlayer owner;

	FadeHandler(AudioPlayer audioPlayer) {
		owner = audioPlayer;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == owner.fadeInMsg) {
			owner.fadeInStep();
		} else if (msg.what == owner.fadeOutMsg) {
			owner.fadeOutStep();
		}
	}

}
