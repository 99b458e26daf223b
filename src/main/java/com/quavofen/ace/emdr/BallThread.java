package com.quavofen.ace.emdr;

import android.content.Intent;
import android.os.Build;
import android.view.Surface;

import com.quavofen.mylib.android.AppUtils;

import mylib.ThreadUtil;
import mylib.DateTime;

/**
 * Background thread for one ball session: an optional start handshake, then a draw loop that runs
 * until the surface stops being ready or a frame fails to draw.
 */
class BallThread extends Thread {

	final EmdrEngine owner;

	BallThread(EmdrEngine engine) {
		owner = engine;
	}

	@Override
	public void run() {
		if (prepareStart()) {
			doDraw();
		}
	}

	private boolean prepareStart() {
		boolean ready = true;
		// Only a Run state sends the start request and may wait for full screen; any other state
		// goes straight to drawing.
		if (owner.getState() == BallState.Run) {
			// request session start
			Intent intent = new Intent("com.quavofen.ace.emdr0.BROADCAST_REQ_EMDR_START");
			owner.getActivity().sendBroadcast(intent);
			// wait for full-screen 
			if (owner.isFullScreen()) {
				ready = waitForReady();
			}
		}
		return ready;
	}

	/**
	 * Polls every 100 ms until owner.isSystemUiVisible() returns false, then pauses 1 s more and
	 * returns true. Returns false if the surface stops being ready first. Below API 11 it returns
	 * true at once.
	 */
	private boolean waitForReady() {
		boolean ready = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// system-ui counts as shown until its hiding is reported
			owner.setSystemUiVisible(true);
			// repeat until system-ui is agreed to hide
			while (true) {
				if (!owner.isSystemUiVisible()) {
					ThreadUtil.sleep(1000);
					ready = true;
					break;
				} else {
					ThreadUtil.sleep(100);
				}
				if (!owner.isSurfaceReady()) {
					// stop waiting once the surface is no longer ready
					break;
				}
			}
		} else {
			ready = true;
		}
		return ready;
	}

	private void doDraw() {
		// initialise
		TheApp.setBallY((int) (owner.getScreenHeight() / 2.0f));
		owner.targetY = TheApp.getBallY();
		// check surface
		Surface surface = owner.holder.getSurface();
		if (surface == null || !surface.isValid()) {
			AppUtils.logDebug("surface not valid.");
			return;
		}
		// signal start
		Intent intent = new Intent("com.quavofen.ace.emdr0.BROADCAST_BALL_STARTED");
		owner.getActivity().sendBroadcast(intent);
		// start drawing
		for (float angle = 0; owner.isSurfaceReady(); angle += owner.getBallScale()) {
			owner.frameTimer.setNextFrameTime(DateTime.now().getTimeInMillis());
			if (updatePosition(angle, 0.9f)) {
				// duration check
				if (isPastDeadline()) {
					// Runs on every frame once the deadline has passed, not just once.
					owner.handleUiVisibility(false);
				}
				owner.frameTimer.throttle();
			} else {
				AppUtils.logDebug("exit doDraw");
				break;
			}
		}
	}

	private boolean updatePosition(float angle, double amplitude) {
		// calculate current position of the ball
		boolean didDraw;
		// fullWidth is half the screen width. Example: width 1000 gives fullWidth 500; with
		// amplitude 0.9 the position swings between 50 and 950, and sin = 0 gives 500.
		double fullWidth = owner.getScreenWidth() / 2.0f;
		int position = (int) (fullWidth + Math.sin(angle) * amplitude * fullWidth);
		// set state for drawing
		switch (owner.getState()) {
		// The ball keeps moving until a step reaches or crosses the midpoint. It is then pinned
		// there, the state becomes Stop and the stop broadcast goes out once.
		case ReqStop:
			Integer center = checkCenterCrossing(owner.lastPosition, position);
			if (center != null) {
				TheApp.setBallX(center);
				// pause ball
				owner.setState(BallState.Stop);
				// notify ball stopped
				Intent intent = new Intent("com.quavofen.ace.emdr0.BROADCAST_BALL_STOPPED");
				owner.getActivity().sendBroadcast(intent);
			} else {
				TheApp.setBallX(position);
			}
			break;
		// ballX is left unchanged, so the ball is redrawn at its last position.
		case Stop:
			// pause ball
			break;
		case Run:
		default:
			TheApp.setBallX(position);
			break;
		}
		didDraw = owner.drawFrame();
		// The bounds stay null until the first frame, then track the smallest and largest
		// positions drawn.
		if (owner.leftBound == null) {
			owner.leftBound = TheApp.getBallX();
		} else if (owner.leftBound > TheApp.getBallX()) {
			owner.leftBound = TheApp.getBallX();
		}
		if (owner.rightBound == null) {
			owner.rightBound = TheApp.getBallX();
		} else if (owner.rightBound < TheApp.getBallX()) {
			owner.rightBound = TheApp.getBallX();
		}
		owner.lastPosition = TheApp.getBallX();
		return didDraw;
	}

	private boolean isPastDeadline() {
		return owner.getCallback() != null && DateTime.now().compareTo(owner.getCallback()) > 0;
	}

	/**
	 * Returns the midpoint when the step from last to now reaches or passes it in either
	 * direction. Otherwise, or when there is no midpoint, it returns null. A step that starts
	 * exactly on the midpoint matches neither branch.
	 */
	private Integer checkCenterCrossing(int last, int now) {
		Integer stop = null;
		String signature = "";
		Integer center = owner.getMidpoint();
		if (center != null) {
			if (last < center && now >= center) {
				signature = "stop1: ";
				stop = center;
			} else if (last > center && now <= center) {
				signature = "stop2: ";
				stop = center;
			}
			if (stop != null) {
				AppUtils.logDebug(signature + "min=" + owner.leftBound + " max=" + owner.rightBound + " center=" + center
						+ " stop=" + now);
			}
		}
		return stop;
	}

}
