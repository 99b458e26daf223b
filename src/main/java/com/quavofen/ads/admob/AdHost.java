/*
 * Defines what an interstitial loader needs from its owner: canLoad gates loading, getActivity and
 * createAdRequest supply inputs, and the other methods receive ad events.
 */
package com.quavofen.ads.admob;

import android.app.Activity;

import com.google.ads.Ad;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;

public interface AdHost {

	boolean canLoad();

	Activity getActivity();
	
	AdRequest createAdRequest();

	void onDismissScreen(Ad ad);

	void onFailedToReceiveAd(Ad ad, ErrorCode errorCode);

	void onLeaveApplication(Ad ad);

	void onPresentScreen(Ad ad);

	void onReceiveAd(Ad ad);

}
