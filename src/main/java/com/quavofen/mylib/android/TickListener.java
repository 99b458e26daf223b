package com.quavofen.mylib.android;

/**
 * Gets notified when a certain time schedule is streamed out of an scheduler.
 */
public interface TickListener {

	/**
	 * Called every time a master scheduler notifies its clients to analyze some
	 * status data. The timing for such changes is handled by the individual
	 * listeners or some intermediate class.
	 */
	void onTick();
}
