/*
 * Calls swapLayouts on its banner when the out animation ends, so the new ad replaces the old one
 * only after it has animated away.
 */
package com.quavofen.ads.amazon;

import android.view.animation.Animation;

class BannerAnimationListener implements Animation.AnimationListener
{
	final AmazonBannerAd owner;
	
	BannerAnimationListener(AmazonBannerAd bannerAd) {
        owner = bannerAd;
    }

    public void onAnimationEnd(Animation animation)
    {
        owner.swapLayouts();
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }
}
