package com.quavofen.mylib.android;

import java.util.TimerTask;

class RepeatTimerTask extends TimerTask {
	final RepeatTimer owner;

	RepeatTimerTask(RepeatTimer main) {
		super();

		this.owner = main;
	}

	@Override
	public void run() {
		if (owner.getListener() != null) {
			owner.getListener().onTick();
		}
	}
}
