package org.mariotaku.twidere.util;

import android.content.Context;

/**
 * Stand-in for the client's asynchronous Twitter service wrapper. The app only fetches the single
 * instance (TheApp.getTwitterWrapper); the Twitter service cannot be reached, so it sends nothing.
 */
public final class AsyncTwitterWrapper {
	private static AsyncTwitterWrapper instance;

	private AsyncTwitterWrapper() {
	}

	public static synchronized AsyncTwitterWrapper getInstance(final Context context) {
		if (instance == null) {
			instance = new AsyncTwitterWrapper();
		}
		return instance;
	}
}
