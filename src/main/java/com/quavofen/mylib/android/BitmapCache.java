package com.quavofen.mylib.android;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapCache extends LruCache<String, Bitmap> {

	final BitmapManager manager;

	BitmapCache(BitmapManager manager, int maxSize) {
		super(maxSize);

		this.manager = manager;
	}

	/**
	 * Measure item size in bytes rather than units which is more practical for
	 * a bitmap cache.
	 */
	@Override
	protected int sizeOf(String url, Bitmap value) {
		return sizeOfBitmap(url, value);
	}

	protected int sizeOfBitmap(String url, Bitmap value) {
		return value.getRowBytes() * value.getHeight();
	}
}
