package com.b.a.b.a;

/**
 * Stand-in for the obfuscated fail type; the same kinds as universal-image-loader's
 * FailReason.FailType.
 */
public enum b {
	IO_ERROR, DECODING_ERROR, NETWORK_DENIED, OUT_OF_MEMORY, UNKNOWN
}
