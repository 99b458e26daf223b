/*
 * Completion listener attached by AudioPlayer.playUri; it ignores completion and leaves the
 * looping player as it is.
 */
package com.quavofen.ace.emdr;

import android.media.MediaPlayer;

class PlayerLoopCompletionListener implements MediaPlayer.OnCompletionListener {

	final AudioPlayer owner;

	PlayerLoopCompletionListener(AudioPlayer audioPlayer) {
		owner = audioPlayer;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		// do nothing
	}

}
