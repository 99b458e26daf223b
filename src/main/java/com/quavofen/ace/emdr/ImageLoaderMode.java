/*
 * Image loading choices; UiUtils.defaultMode selects ImageLoader.
 */
package com.quavofen.ace.emdr;

enum ImageLoaderMode {
	Disable, ImageLoader, BitmapManager;
}
