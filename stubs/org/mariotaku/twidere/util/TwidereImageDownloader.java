package org.mariotaku.twidere.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * Stand-in for the client's image downloader; hands on to universal-image-loader's
 * BaseImageDownloader (http, https, file, content, assets, drawable).
 */
public class TwidereImageDownloader extends BaseImageDownloader {

	public TwidereImageDownloader(final Context context) {
		super(context);
	}

	/**
	 * The app offers no proxy or timeout settings, so the loader's default connection settings
	 * stay in use.
	 */
	public void reloadConnectivitySettings() {
	}
}
