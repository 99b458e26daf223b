package com.quavofen.ace.emdr;

/**
 * Sets the static HelpsActivity.tapCount back to zero when run.
 */
class ResetCounterTask implements Runnable {

	// reset counter
	@Override
	public void run() {
		HelpsActivity.tapCount = 0;
	}

}
