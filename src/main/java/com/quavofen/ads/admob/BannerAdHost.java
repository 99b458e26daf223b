/*
 * Connects an interstitial loader to a BannerAdapter. Loading is allowed only while the adapter is
 * enabled, and requests come from the adapter, so they follow its testing setting. A failed load
 * only logs status, and the other events are ignored.
 */
package com.quavofen.ads.admob;

import android.app.Activity;

import com.google.ads.Ad;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.quavofen.ads.AdManager;

class BannerAdHost implements AdHost {
	private Activity activity;
	final BannerAdapter owner;

	BannerAdHost(BannerAdapter owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public boolean canLoad() {
		return owner.isEnabled();
	}

	@Override
	public Activity getActivity() {
		return activity;
	}

	@Override
	public AdRequest createAdRequest() {
		return owner.createAdRequest();
	}

	@Override
	public void onDismissScreen(Ad ad) {
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) {
		AdManager.logStatus();
	}

	@Override
	public void onLeaveApplication(Ad ad) {
	}

	@Override
	public void onPresentScreen(Ad ad) {
	}

	@Override
	public void onReceiveAd(Ad ad) {
	}
}
