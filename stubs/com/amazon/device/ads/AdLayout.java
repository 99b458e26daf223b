/*
 * Stand-in for com.amazon.device.ads.AdLayout of the Amazon ads SDK: a banner view. No network:
 * loadAd answers at once by showing a small labelled placeholder and telling the listener.
 */
package com.amazon.device.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdLayout extends FrameLayout implements Ad {

	private final TextView label;

	private AdListener listener;

	private boolean destroyed;

	public AdLayout(Activity activity) {
		super(activity);
		label = new TextView(activity);
		label.setText("Ad");
		label.setGravity(Gravity.CENTER);
		label.setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
		label.setBackgroundColor(Color.rgb(0x99, 0x55, 0x00));
		label.setTextColor(Color.WHITE);
	}

	/** The size is given by the layout parameters the caller sets. */
	public AdLayout(Activity activity, AdSize adSize) {
		this(activity);
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	/** A destroyed layout loads nothing and returns false. */
	public boolean loadAd(AdTargetingOptions options) {
		if (destroyed) {
			return false;
		}
		if (label.getParent() == null) {
			addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		if (listener != null) {
			listener.onAdLoaded(this, new AdProperties("Banner"));
		}
		return true;
	}

	public void destroy() {
		removeAllViews();
		destroyed = true;
	}
}
