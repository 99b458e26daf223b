package com.quavofen.ace.emdr;

/**
 * Sets the static HelpsActivity.counter back to zero when run.
 */
class ResetCounterTask implements Runnable {

	// reset counter
	@Override
	public void run() {
		HelpsActivity.counter = 0;
	}

}
