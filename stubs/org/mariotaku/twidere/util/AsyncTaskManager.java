package org.mariotaku.twidere.util;

/**
 * Stand-in for the client's background task manager. The app only fetches the single instance
 * (TheApp.getTaskManager); the stand-in client runs no managed tasks.
 */
public final class AsyncTaskManager {
	private static AsyncTaskManager instance;

	private AsyncTaskManager() {
	}

	public static synchronized AsyncTaskManager getInstance() {
		if (instance == null) {
			instance = new AsyncTaskManager();
		}
		return instance;
	}
}
