/*
 * Plays one looping music-stream source at a time through a MediaPlayer and fades its volume in or
 * out in steps of 0.1. A URL string is prepared asynchronously and starts when preparation
 * finishes, while a content Uri is prepared synchronously and started directly. Fade steps run on
 * a FadeHandler, which calls fadeInStep or fadeOutStep for each message; each step reposts the
 * same message every 400 ms until its target is reached. The player, the volume and the handler's
 * queue are shared by these paths, and release clears pending fade messages before it releases the
 * player. The handler is created in the constructor, so the object must be built on a thread that
 * has a Looper.
 */
package com.quavofen.ace.emdr;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.quavofen.mylib.android.AppUtils;

import java.io.IOException;

public class AudioPlayer {

	/**
	 * Null until play or playUri runs, and null again after release; the listeners and fade steps
	 * read it.
	 */
	MediaPlayer player;
	private float volume = 1.0f;
	/**
	 * Message codes that FadeHandler compares against msg.what; the two must stay distinct.
	 */
	int fadeInMsg = 100;
	int fadeOutMsg = 101;
	/**
	 * Milliseconds between fade steps; with a 0.1 step, a full fade from 0 to 1 takes about ten
	 * steps, roughly 4 s.
	 */
	private int fadeDelay = 400;
	private Handler handler;

	public AudioPlayer() {
		handler = new FadeHandler(this);

	}

	/**
	 * Does nothing for an empty url or while the current player is playing. Any setup exception is
	 * printed and leaves the new player partly configured. Sound begins later, in
	 * StartOnPreparedListener, so this method returns before playback starts.
	 */
	public void play(String url) {
		if (!TextUtils.isEmpty(url)) {
			if (!isPlaying()) {
				try {
					// A stopped, preparing or failed player is released before it is replaced.
					release();
					player = new MediaPlayer();
					player.setDataSource(url);
					// on completion
					player.setOnCompletionListener(new PlayerCompletionListener(this));
					// on prepared
					player.setOnPreparedListener(new StartOnPreparedListener(this));
					// Resets the level so that a volume left by an earlier fade does not carry
					// over.
					volume = 1.0f;
					// 1.prepare
					player.prepareAsync();
					// 2.set stream-type
					player.setAudioStreamType(AudioManager.STREAM_MUSIC);
					// 3.loop indefinitely until manually stopped
					player.setLooping(true);
					// 4.set volume
					player.setVolume(volume, volume);
					player.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
					AppUtils.getCallerTag();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Unlike play, this blocks the calling thread in prepare and then starts playback itself.
	 */
	public void playUri(Context context, Uri uri) {
		if (uri != null) {
			if (!isPlaying()) {
				try {
					release();
					player = new MediaPlayer();
					player.setDataSource(context, uri);
					// on completion
					player.setOnCompletionListener(new PlayerLoopCompletionListener(this));
					volume = 1.0f;
					player.prepare();
					// set stream type
					player.setAudioStreamType(AudioManager.STREAM_MUSIC);
					// loop indefinitely until manually stopped
					player.setLooping(true);
					// set volume
					player.setVolume(volume, volume);
					player.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
					player.setOnPreparedListener(new LogOnPreparedListener(this));
					player.start();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Queues the first fade-out step; each later step reposts itself until the volume drops below
	 * 0.1.
	 */
	public void fadeOut() {
		AppUtils.logDebug("");
		handler.sendEmptyMessage(fadeOutMsg);
	}

	private boolean isPlaying() {
		return player == null ? false : player.isPlaying();
	}

	/**
	 * When the player is not playing, it restarts from position 0 at volume 0 and schedules the
	 * next step. Otherwise each step adds 0.1 and reschedules while the volume is below 1.0. Once
	 * the volume is no longer below 1.0 it is clamped to exactly 1.0, and no further step is
	 * scheduled.
	 */
	final void fadeInStep() {
		if (player != null) {
			if (!isPlaying()) {
				volume = 0f;
				player.setVolume(volume, volume);
				// reset position
				player.seekTo(0);
				player.start();
				handler.sendEmptyMessageDelayed(fadeInMsg, fadeDelay);
				AppUtils.logDebug("1 " + volume);
			} else {
				// maximum volume is 1.0
				volume = volume + 0.1f;
				if (volume < 1.0f) {
					handler.sendEmptyMessageDelayed(fadeInMsg, fadeDelay);
				} else {
					volume = 1.0f;
				}
				player.setVolume(volume, volume);
			}
		}
	}

	final void fadeOutStep() {
		if (player != null) {
			if (!isPlaying()) {
				// do nothing
			} else {
				volume = volume - 0.1f;
				// Below 0.1 the player is stopped instead of rescheduled. Because the volume is
				// not restored, a later fadeInStep finds the player not playing and restarts it
				// from 0.
				if (volume < 0.1f) {
					AppUtils.logDebug("stop");
					player.stop();
				} else {
					handler.sendEmptyMessageDelayed(fadeOutMsg, fadeDelay);
					AppUtils.logDebug("vol=" + volume);
				}
				player.setVolume(volume, volume);
			}
		}
	}

	/**
	 * Pending fade messages are removed first, so that no queued step touches a released player.
	 * Calling it again only clears the queue, because player is then null.
	 */
	public void release() {
		AppUtils.getCallerTag();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (player != null) {
			player.release();
			player = null;
		}
	}

}
