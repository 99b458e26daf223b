package mylib;

public final class ThreadUtil {

	private ThreadUtil() {
	}

	/**
	 * Thread.sleep; an interrupt only ends the sleep early.
	 */
	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}
}
