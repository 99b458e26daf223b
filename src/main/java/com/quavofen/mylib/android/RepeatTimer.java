package com.quavofen.mylib.android;

import java.util.Timer;

/**
 * Allows launching a timed repetition of a task in the background. This service
 * will manifest itself by generation of a sequence of events of an implementer
 * of {@link TickListener}. A subsequent call to start will cancel the existing
 * timer. Stop must be called to quit processing.
 */
public class RepeatTimer {

	private Timer timer = null;
	private TickListener listener;

	/**
	 * Launches the timed task.
	 * 
	 * @param delay
	 *            milliseconds to wait before invocations
	 * @param period
	 *            milliseconds to wait between subsequent invocations
	 */
	public void start(long delay, long period) {
		cancelTimer(false);
		timer = new Timer(true);
		timer.schedule(new RepeatTimerTask(this), delay, period);
		AppUtils.logDebug("Started...");
	}

	/**
	 * Interrupts repetition or a subsequent schedule to occur.
	 */
	public void stop() {
		cancelTimer(true);
	}

	/**
	 * @param logFlag
	 *            whether the stop is logged
	 */
	private void cancelTimer(boolean logFlag) {
		if (timer != null) {
			timer.cancel();
		}
		timer = null;
		if (logFlag) {
			AppUtils.logDebug("Stoped.");
		}
	}

	final TickListener getListener() {
		return listener;
	}

	/**
	 * Sets the object to be notified when an scheduled event is generated.
	 * 
	 * @param listener
	 *            event receiver
	 */
	public void setListener(TickListener listener) {
		this.listener = listener;
	}
}
