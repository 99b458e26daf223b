/*
 * Starts playback once the asynchronous preparation in AudioPlayer.play finishes. It uses the
 * owner's current player field, not the mp argument.
 */
package com.quavofen.ace.emdr;

import android.media.MediaPlayer;

import com.quavofen.mylib.android.AppUtils;

class StartOnPreparedListener implements MediaPlayer.OnPreparedListener {

	final AudioPlayer owner;

	StartOnPreparedListener(AudioPlayer audioPlayer) {
		owner = audioPlayer;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		AppUtils.getCallerTag();
		owner.player.start();
	}

}
