package com.quavofen.ace.emdr0.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the client's automatic timeline refresh service, which the app starts and stops
 * with its auto-refresh setting. The Twitter service cannot be reached, so it does no work.
 */
public class RefreshService extends Service {

	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}
}
