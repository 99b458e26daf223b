package com.quavofen.ads.core;

/**
 * Which brand of ad a provider serves; the app chooses one in AppConfig.
 */
public enum AdNetwork {
	Admob,
	Amazon;
}
