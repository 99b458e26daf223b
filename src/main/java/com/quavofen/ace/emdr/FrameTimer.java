/*
 * Sleeps the render loop between frames at a 60 fps target, using the next frame time set through
 * setNextFrameTime.
 */
package com.quavofen.ace.emdr;

import mylib.DateTime;

class FrameTimer {
	final EmdrEngine engine;
	private final int frameRate = 60;
	private final int minFrameMillis = 1000 / frameRate;
	private long nextFrameTime = 0l;

	FrameTimer(EmdrEngine engine) {
		this.engine = engine;
	}

	void throttle() {
		long now = DateTime.now().getTimeInMillis();
		long timeToNextFrame = nextFrameTime - now;

		// minFrameMillis is 1000 / 60 = 16; 5 ms left gives 16 − 5 = 11 ms, and a passed time
		// gives 1 ms.
		int sleepTime = timeToNextFrame < 0 ? 1 : (int) (minFrameMillis - timeToNextFrame);
		try {
			// Clamped to 1–200 ms.
			sleepTime = sleepTime >= 1 ? (sleepTime > 200 ? 200 : sleepTime) : 1;
			Thread.sleep(sleepTime);
		} catch (InterruptedException e) {
		}
	}

	public void setNextFrameTime(long time) {
		nextFrameTime = time;
	}
}
