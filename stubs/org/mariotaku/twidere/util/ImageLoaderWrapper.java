package org.mariotaku.twidere.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * Stand-in for the client's image loader wrapper: loads images into views through the image
 * loader (universal-image-loader) and reports to the app's listener.
 */
public class ImageLoaderWrapper {
	private final com.b.a.b.f loader;
	private final DisplayImageOptions wallpaperOptions;

	public ImageLoaderWrapper(final com.b.a.b.f loader) {
		this.loader = loader;
		wallpaperOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();
	}

	public void clearMemoryCache() {
		loader.clearMemoryCache();
	}

	/** Downloads the url on the loader's threads, shows the bitmap in view and tells listener. */
	public void displayWallpaperImage(final ImageView view, final String url, final com.b.a.b.a.d listener) {
		loader.displayImage(url, view, wallpaperOptions, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(final String imageUri, final View v) {
				listener.onLoadingStarted(imageUri, v);
			}

			@Override
			public void onLoadingFailed(final String imageUri, final View v, final FailReason failReason) {
				listener.onLoadingFailed(imageUri, v, new com.b.a.b.a.a_2(failReason));
			}

			@Override
			public void onLoadingComplete(final String imageUri, final View v, final Bitmap loadedImage) {
				listener.onLoadingComplete(imageUri, v, loadedImage);
			}

			@Override
			public void onLoadingCancelled(final String imageUri, final View v) {
				listener.onLoadingCancelled(imageUri, v);
			}
		});
	}
}
