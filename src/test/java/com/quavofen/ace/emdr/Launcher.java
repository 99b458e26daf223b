package com.quavofen.ace.emdr;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start: mvn -B test-compile exec:exec (see README). Runs {@link ScreenshotRun} and exits. */
public class Launcher {
	public static void main(String[] args) {
		Result result = new JUnitCore().run(ScreenshotRun.class);
		for (Failure f : result.getFailures()) {
			System.err.println(f.getTestHeader() + ": " + f.getMessage());
			System.err.println(f.getTrace());
		}
		// Robolectric leaves a non-daemon main thread running: leave at once.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
