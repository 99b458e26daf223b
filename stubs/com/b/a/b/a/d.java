package com.b.a.b.a;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Stand-in for the obfuscated image loading listener (universal-image-loader's
 * ImageLoadingListener, plus a progress callback).
 */
public interface d {
	void onLoadingStarted(String imageUri, View view);

	void onLoadingFailed(String imageUri, View view, a_2 failReason);

	void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

	void onLoadingCancelled(String imageUri, View view);

	void onLoadingProgressChanged(String imageUri, View view, int current, int total);
}
