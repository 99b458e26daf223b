/*
 * Stand-in for com.google.ads.InterstitialAd of the legacy AdMob SDK: a full-screen ad. No
 * network: loadAd answers at once, and show() puts up a short labelled toast in place of the ad.
 */
package com.google.ads;

import android.app.Activity;
import android.widget.Toast;

public class InterstitialAd implements Ad {

	private final Activity activity;

	private AdListener adListener;

	private AdRequest loaded;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.activity = activity;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		loaded = request;
		if (adListener != null) {
			adListener.onReceiveAd(this);
		}
	}

	public void stopLoading() {
		loaded = null;
	}

	/** Shows the loaded ad once; without one it does nothing. */
	public void show() {
		if (loaded != null) {
			Toast.makeText(activity, loaded.isTesting() ? "Test interstitial ad" : "Interstitial ad", Toast.LENGTH_SHORT).show();
			loaded = null;
		}
	}
}
