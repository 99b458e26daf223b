/*
 * Stand-in for com.amazon.device.ads.AdSize of the Amazon ads SDK: the banner sizes, in dp.
 */
package com.amazon.device.ads;

public class AdSize {

	public static final AdSize SIZE_300x50 = new AdSize(300, 50);

	public static final AdSize SIZE_1024x50 = new AdSize(1024, 50);

	private final int width;
	private final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
