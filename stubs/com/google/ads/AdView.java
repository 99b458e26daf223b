/*
 * Stand-in for com.google.ads.AdView of the legacy AdMob SDK: a banner view. No network: loadAd
 * answers at once by showing a small labelled placeholder of the banner's size.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout implements Ad {

	private final AdSize adSize;

	private final TextView label;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
		label = new TextView(activity);
		label.setGravity(Gravity.CENTER);
		label.setBackgroundColor(Color.DKGRAY);
		label.setTextColor(Color.WHITE);
	}

	public void loadAd(AdRequest request) {
		label.setText(request.isTesting() ? "Test ad" : "Ad");
		if (label.getParent() == null) {
			final float density = getResources().getDisplayMetrics().density;
			final int width = adSize.width < 0 ? LayoutParams.MATCH_PARENT : (int) (adSize.width * density);
			addView(label, new LayoutParams(width, (int) (adSize.height * density)));
		}
	}

	public void destroy() {
		removeAllViews();
	}
}
