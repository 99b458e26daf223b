package org.mariotaku.gallery3d.b;

import android.content.Context;

/**
 * Stand-in for the start-up hook of the client's embedded image viewer (gallery3d), called from
 * TheApp.onCreate. The stand-in client has no image viewer, so there is nothing to set up.
 */
public final class g {

	private g() {
	}

	public static void a(final Context context) {
	}
}
