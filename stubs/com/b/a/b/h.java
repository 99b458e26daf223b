package com.b.a.b;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.DiscCacheAware;
import com.nostra13.universalimageloader.cache.memory.MemoryCacheAware;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

/**
 * Stand-in for the obfuscated image loader configuration builder; hands on to
 * universal-image-loader's ImageLoaderConfiguration.Builder.
 */
public class h extends ImageLoaderConfiguration.Builder {

	public h(final Context context) {
		super(context);
	}

	/** Number of loading threads. */
	public h a(final int threadPoolSize) {
		threadPoolSize(threadPoolSize);
		return this;
	}

	public h a(final MemoryCacheAware<String, Bitmap> memoryCache) {
		memoryCache(memoryCache);
		return this;
	}

	public h a(final DiscCacheAware discCache) {
		discCache(discCache);
		return this;
	}

	public h a(final ImageDownloader downloader) {
		imageDownloader(downloader);
		return this;
	}

	public ImageLoaderConfiguration a() {
		return build();
	}
}
