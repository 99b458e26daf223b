package com.b.a.a.a.a;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

/**
 * Stand-in for the obfuscated unlimited disc cache; hands on to universal-image-loader's
 * UnlimitedDiscCache.
 */
public class c extends UnlimitedDiscCache {

	public c(final File cacheDir, final FileNameGenerator fileNameGenerator) {
		super(cacheDir, fileNameGenerator);
	}
}
