/*
 * Loads one interstitial at a time for an AdHost. load checks canLoad, stops any earlier ad, and
 * then creates a new ad whose listener forwards events to the host. destroy stops loading and
 * drops the reference.
 */
package com.quavofen.ads.admob;

import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

public class InterstitialAdLoader {
	InterstitialAd interstitialAd;
	private AdHost host;
	private String adUnitId;

	public InterstitialAdLoader(String adUnitId, AdHost host) {
		super();
		this.adUnitId = adUnitId;
		this.host = host;
	}

	public void load() {
		if (host.canLoad()) {
			destroy();
			interstitialAd = new InterstitialAd(host.getActivity(), adUnitId);
			interstitialAd.setAdListener(new InterstitialListener(this));
			AdRequest request = host.createAdRequest();
			interstitialAd.loadAd(request);
		}
	}

	public void destroy() {
		if (this.interstitialAd != null) {
			this.interstitialAd.stopLoading();
			this.interstitialAd = null;
		}
	}

	final AdHost getHost() {
		return host;
	}

}
