package com.quavofen.mylib.android;

/**
 * The amounts to trim from the right and the bottom of a bitmap (see AppUtils.cropBitmap).
 */
public class CropSize {
	private final int cropWidth;
	private final int cropHeight;

	public CropSize(int cropWidth, int cropHeight) {
		this.cropWidth = cropWidth;
		this.cropHeight = cropHeight;
	}

	public int getCropWidth() {
		return cropWidth;
	}

	public int getCropHeight() {
		return cropHeight;
	}
}
