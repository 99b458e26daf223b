/*
 * On each Timer tick, forwards to the owner's current listener, or does nothing if none is set.
 */
package com.quavofen.mylib.android;

import java.util.TimerTask;

class RepeatTimerTask extends TimerTask {
	final RepeatTimer owner;

	RepeatTimerTask(RepeatTimer owner) {
		super();

		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.getListener() != null) {
			owner.getListener().onTick();
		}
	}
}
