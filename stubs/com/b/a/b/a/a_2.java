package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Stand-in for the obfuscated image loading fail reason; wraps universal-image-loader's
 * FailReason.
 */
public class a_2 {
	private final FailReason reason;

	public a_2(final FailReason reason) {
		this.reason = reason;
	}

	/** The kind of failure. */
	public b a() {
		return b.valueOf(reason.getType().name());
	}
}
