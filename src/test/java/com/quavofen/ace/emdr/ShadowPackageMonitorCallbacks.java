package com.quavofen.ace.emdr;

import android.app.ApplicationPackageManager;
import android.os.IRemoteCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Host part for the tests and the start (registered in robolectric.properties): Robolectric's
 * package manager has no package-monitor callbacks on SDK 35, and the platform's
 * ShareActionProvider (the main screen's share item) registers one. Here it is accepted; no
 * package ever changes under Robolectric, so it is never called.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowPackageMonitorCallbacks extends ShadowApplicationPackageManager {

	@Implementation
	protected void registerPackageMonitorCallback(IRemoteCallback callback, int userId) {
	}

	@Implementation
	protected void unregisterPackageMonitorCallback(IRemoteCallback callback) {
	}
}
