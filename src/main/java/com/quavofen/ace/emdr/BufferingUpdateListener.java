/*
 * Logs the buffering percentage that MediaPlayer reports while streaming; it keeps its AudioPlayer
 * but never reads it.
 */
package com.quavofen.ace.emdr;

import android.media.MediaPlayer;

import com.quavofen.mylib.android.AppUtils;

class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {

	final AudioPlayer owner;

	BufferingUpdateListener(AudioPlayer audioPlayer) {
		owner = audioPlayer;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		AppUtils.logDebug("%=" + percent);
	}

}
