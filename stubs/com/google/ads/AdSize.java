/*
 * Stand-in for com.google.ads.AdSize of the legacy AdMob SDK: the banner sizes, in dp.
 */
package com.google.ads;

public class AdSize {

	/** As wide as the screen. */
	public static final AdSize SMART_BANNER = new AdSize(-1, 50);

	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
