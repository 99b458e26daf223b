/*
 * Passes interstitial events from the ad library to the loader's host, looking the host up through
 * the loader on each call. When an ad arrives, it first shows the ad the loader currently holds,
 * if there is one, and then notifies the host.
 */
package com.quavofen.ads.admob;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest.ErrorCode;

class InterstitialListener implements AdListener {

	final InterstitialAdLoader loader;

	InterstitialListener(InterstitialAdLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onDismissScreen(Ad ad) {
		loader.getHost().onDismissScreen(ad);
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) {
		loader.getHost().onFailedToReceiveAd(ad, errorCode);
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		loader.getHost().onLeaveApplication(ad);
	}

	@Override
	public void onPresentScreen(Ad ad) {
		loader.getHost().onPresentScreen(ad);
	}

	@Override
	public void onReceiveAd(Ad ad) {
		// Interstitials are shown as soon as they have loaded
		if (loader.interstitialAd != null) {
			loader.interstitialAd.show();
		}
		loader.getHost().onReceiveAd(ad);
	}

}
