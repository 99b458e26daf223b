package org.mariotaku.twidere.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * Stand-in for the client's image loader wrapper: loads images into views through the image
 * loader (universal-image-loader) and reports to the app's listener.
 */
public class ImageLoaderWrapper {
	private final ImageLoader loader;
	private final DisplayImageOptions wallpaperOptions;

	public ImageLoaderWrapper(final ImageLoader loader) {
		this.loader = loader;
		wallpaperOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();
	}

	public void clearMemoryCache() {
		loader.clearMemoryCache();
	}

	/** Downloads the url on the loader's threads, shows the bitmap in view and tells listener. */
	public void displayWallpaperImage(final ImageView view, final String url, final ImageLoadingListener listener) {
		loader.displayImage(url, view, wallpaperOptions, listener);
	}
}
