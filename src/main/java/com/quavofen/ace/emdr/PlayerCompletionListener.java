/*
 * Completion listener attached by AudioPlayer.play; it takes no action when playback completes.
 */
package com.quavofen.ace.emdr;

import android.media.MediaPlayer;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

	final AudioPlayer owner;

	PlayerCompletionListener(AudioPlayer audioPlayer) {
		owner = audioPlayer;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
	}

}
