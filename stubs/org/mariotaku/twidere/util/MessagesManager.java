package org.mariotaku.twidere.util;

import android.content.Context;

/**
 * Stand-in for the client's message (toast) manager. The app only creates it
 * (TheApp.getMessagesManager); nothing shows messages through it.
 */
public class MessagesManager {

	public MessagesManager(final Context context) {
	}
}
