/*
 * Banner size modes; AmazonBannerAd maps Small to 300x50 and Smart to an orientation-based size.
 */
package com.quavofen.ads.base;

public enum AdSizeMode {
	Smart,
	Small;
}
