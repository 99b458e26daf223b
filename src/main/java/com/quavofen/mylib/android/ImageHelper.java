package com.quavofen.mylib.android;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Blocking image helpers for worker threads and views.
 */
public class ImageHelper {

	/**
	 * Downloads the image at url on the calling thread, through BitmapManager's cache. Must not
	 * run on the UI thread.
	 */
	public static Bitmap loadBitmap(String url) {
		return BitmapManager.INSTANCE.downloadBitmap(url);
	}

	/**
	 * Returns null for a null bitmap, so the caller keeps its own image.
	 */
	public static Drawable createDrawable(Resources res, Bitmap bitmap) {
		return bitmap == null ? null : new BitmapDrawable(res, bitmap);
	}
}
