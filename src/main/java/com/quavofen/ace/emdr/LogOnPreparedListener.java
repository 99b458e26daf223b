/*
 * Prepared listener used by AudioPlayer.playUri, which starts playback itself; this listener only
 * records the caller tag.
 */
package com.quavofen.ace.emdr;

import android.media.MediaPlayer;

import com.quavofen.mylib.android.AppUtils;

class LogOnPreparedListener implements MediaPlayer.OnPreparedListener {

	final AudioPlayer owner;

	LogOnPreparedListener(AudioPlayer audioPlayer) {
		owner = audioPlayer;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		AppUtils.getCallerTag();
	}

}
