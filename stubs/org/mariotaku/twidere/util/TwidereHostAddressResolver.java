package org.mariotaku.twidere.util;

import android.content.Context;

import twitter4j.http.HostAddressResolver;

/**
 * Stand-in for the client's host address resolver (custom host mapping for Twitter). No Twitter
 * connection is made, so it is only created.
 */
public class TwidereHostAddressResolver implements HostAddressResolver {

	public TwidereHostAddressResolver(final Context context) {
	}
}
