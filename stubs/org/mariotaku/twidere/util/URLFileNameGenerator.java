package org.mariotaku.twidere.util;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * Stand-in for the client's disc cache file name generator: one file name per image URL, handed
 * on to universal-image-loader's Md5FileNameGenerator.
 */
public class URLFileNameGenerator extends Md5FileNameGenerator {
}
