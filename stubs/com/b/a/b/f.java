package com.b.a.b;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Stand-in for the obfuscated image loader (ImageLoader of universal-image-loader); it is that
 * loader: f() gives the single instance and a(config) initialises it.
 */
public class f extends ImageLoader {
	private static f instance;

	protected f() {
		super();
	}

	public static synchronized f f() {
		if (instance == null) {
			instance = new f();
		}
		return instance;
	}

	public void a(final ImageLoaderConfiguration configuration) {
		init(configuration);
	}
}
