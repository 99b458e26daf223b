package com.b.a.b.d;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

/**
 * Stand-in for the obfuscated image downloader type (universal-image-loader's ImageDownloader).
 */
public interface b extends ImageDownloader {
}
