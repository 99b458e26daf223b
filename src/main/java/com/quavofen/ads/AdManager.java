package com.quavofen.ads;

import android.app.Activity;

import com.quavofen.ads.admob.BannerAdapter;
import com.quavofen.ads.amazon.AmazonAdInit;
import com.quavofen.ads.amazon.AmazonBannerAd;
import com.quavofen.ads.base.AdProvider;
import com.quavofen.ads.core.AdNetwork;
import com.quavofen.mylib.android.AppUtils;

/**
 * One per application. It keeps the app's unit, the chosen network and the refresh flag, and
 * builds a provider for each screen that shows a banner or an interstitial.
 */
public class AdManager {

	private AdUnit adUnit;
	private boolean enableTesting;
	private boolean enableLogging;

	private AdNetwork adNetwork = AdNetwork.Admob;

	private boolean autoRefresh;

	/**
	 * @param adUnit the app the ads are shown in
	 * @param enableTesting requests test ads
	 * @param enableLogging turns on the network's logging
	 */
	public AdManager(AdUnit adUnit, boolean enableTesting, boolean enableLogging) {
		this.adUnit = adUnit;
		this.enableTesting = enableTesting;
		this.enableLogging = enableLogging;
	}

	/**
	 * Choosing Amazon registers the app key and the flags with the Amazon library.
	 */
	public void setAdNetwork(AdNetwork adNetwork) {
		this.adNetwork = adNetwork;
		if (adNetwork == AdNetwork.Amazon) {
			new AmazonAdInit(adUnit, enableTesting, enableLogging);
		}
	}

	public void setAutoRefresh(boolean autoRefresh) {
		this.autoRefresh = autoRefresh;
	}

	/**
	 * A new banner provider for the chosen network. The testing flag is the provider's flag, which
	 * registers the test devices with each AdMob request.
	 */
	public AdProvider getBanner(Activity activity) {
		if (adNetwork == AdNetwork.Amazon) {
			return new AmazonBannerAd(activity, enableTesting);
		}
		return new BannerAdapter(activity, enableTesting);
	}

	public AdProvider createAd(Activity activity) {
		return getBanner(activity);
	}

	/**
	 * Interstitials always come from AdMob: show(unit) loads one and shows it when it arrives.
	 */
	public AdProvider getInterstitial(Activity activity) {
		return new BannerAdapter(activity, enableTesting);
	}

	/**
	 * Logs which code reported on its ad.
	 */
	public static void logStatus() {
		AppUtils.logDebugWithDepth("ad status", 3);
	}
}
