/*
 * Shows Amazon banners using two AdLayouts: loads always go into the pending one. When the SDK
 * reports onAdLoaded, the first ad moves straight into the container, while later ads wait for the
 * shown one's out animation, after which BannerAnimationListener calls swapLayouts. The SDK's
 * expand and collapse callbacks set a flag that blocks new loads while an ad is expanded. A load
 * failure is passed to the base onAdFailed, which for this network loads a backup banner into the
 * same container.
 */
package com.quavofen.ads.amazon;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;
import com.quavofen.ads.base.AdSizeMode;
import com.quavofen.ads.base.AdTheme;
import com.quavofen.ads.base.AdUnitId;
import com.quavofen.ads.AdManager;
import com.quavofen.ads.AdResIds;
import com.quavofen.mylib.android.AppUtils;

public class AmazonBannerAd extends AmazonAdProvider implements AdListener {
	
	private static final String TAG = "AdAmazon";

	/**
	 * The layout currently attached to the container, or null before the first ad has loaded.
	 */
	private AdLayout layout;
	
    /**
     * Target of every load. After a swap it holds the previously shown layout, which is reused for
     * the next load instead of creating a new one.
     */
    private AdLayout pendingLayout;
	
	/**
	 * When false, showLayout skips the in animation and animateNewAd swaps at once.
	 */
	private boolean animate = true;

	private int inAnimation = AdResIds.animIn;
	private int outAnimation = AdResIds.animOut;
	
	/**
	 * True between onAdExpanded and onAdCollapsed; loadBanner returns null meanwhile, so an
	 * expanded ad is not replaced.
	 */
	private boolean expanded = false;

	public AmazonBannerAd(Activity activity, boolean testingEnabled) {
		super(activity, testingEnabled);
	}

	@Override
	public View createView(AdUnitId adUnit, ViewGroup container, AdTheme theme) {
		
		AdManager.logStatus();
		
		setAdUnit(adUnit);
		
		setContainer(container);
		setTheme(theme);
		// Smart mode defers to getAdSize, which in portrait yields null and therefore a full-width
		// default layout.
		setSizeMode(AdSizeMode.Smart);

		return loadBanner(getAdSize());
	}

	@Override
	public View createSizedView(AdUnitId adUnit, ViewGroup container, AdTheme theme, AdSizeMode sizeMode) {
		
		AdManager.logStatus();
		
		setAdUnit(adUnit);
		
		setContainer(container);
		setTheme(theme);
		setSizeMode(sizeMode);
		
		
		// Small forces 300x50 in any orientation; any other mode uses the orientation-based size.
		final AdSize size = sizeMode == AdSizeMode.Small ? AdSize.SIZE_300x50 : getAdSize();
		return loadBanner(size);
	}
	
	/**
	 * Returns the pending layout that is loading, not the shown one; it reaches the container only
	 * through onAdLoaded. An existing pending layout keeps the size it was created with, so adSize
	 * takes effect only when a new layout is created.
	 */
	public AdLayout loadBanner(final AdSize adSize) {
        if (!isEnabled() || isExpanded())
        {
            return null;
        }
        
        // Loads new if pending is null, else load a new ad into the pending layout
        // and waits until the event ad loaded to swap them
        if (getPendingLayout() == null)
        {
            setPendingLayout(createAdLayout(adSize));
            // Registering this object routes the SDK's load, failure, expand and collapse
            // callbacks to the methods below.
            getPendingLayout().setListener(this);
        }
        AdTargetingOptions adOptions = new AdTargetingOptions();
        getPendingLayout().loadAd(adOptions);
        return getPendingLayout();
	}
	
	
	@Override
	public void configure(AdUnitId adUnit) {
		if (!isEnabled()) {
		}
	}
	
	/**
	 * Landscape screens at least 1024 px wide get 1024x50, narrower landscape ones such as 800 px
	 * get 300x50, and portrait returns null for the default size.
	 */
	private AdSize getAdSize() {
		
		AdSize result = null;
		
		if (AppUtils.isLandscape(getActivity())) {

			final DisplayMetrics dm = AppUtils.getDisplayMetrics(getActivity());

			if (dm.widthPixels >= 1024) {
				result = AdSize.SIZE_1024x50;
			} else {
				result = AdSize.SIZE_300x50;
			}

		}
		
		return result;
	}
	
	/**
	 * Package-private so BannerAnimationListener can call it when the out animation ends. The
	 * shown layout leaves the container, the freshly loaded pending one becomes current, and the
	 * old one becomes pending for the next load.
	 */
	final void swapLayouts()
    {
        getContainer().removeView(getLayout());
        
        AdLayout temp = getLayout();
        setLayout(getPendingLayout());
        setPendingLayout(temp);
        
        this.showLayout();
    }
	
	private void showLayout() {
		if (getContainer() == null)
		{
			return;
		}
		
		// Removing first keeps the layout from being added twice, since ViewGroup.addView throws
		// when the child already has a parent.
		getContainer().removeView(getLayout());
		
		if (getLayout() != null) {
			getContainer().addView(getLayout());
			
			if (isAnimate()) {
				// A failed animation load is only printed; the layout stays in the container
				// unanimated.
				try {
					final Animation animation = AnimationUtils.loadAnimation(getActivity(), getInAnimation());
					getLayout().startAnimation(animation);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	private void animateNewAd()
	{
		// The listener is attached even when the animation is not played, so only the animated
		// path swaps from onAnimationEnd.
		final Animation outAnimation = AnimationUtils.loadAnimation(getActivity(), getOutAnimation());
		outAnimation.setAnimationListener(new BannerAnimationListener(this));

		if (isAnimate()) {
			getLayout().startAnimation(outAnimation);
		} else {
			swapLayouts();
		}
	}
	
	@Override
	public void destroy() {
		
        // Both layouts are destroyed before super.destroy, which then clears the backup, container
        // and handler.
        if (getLayout() != null) {
        	getLayout().destroy();
        }
        
        if (getPendingLayout() != null) {
        	getPendingLayout().destroy();
        }
        
        super.destroy();
	}

	@Override
	public void onAdCollapsed(Ad ad) {
		Log.d(TAG, "Ad collapsed.");
		setExpanded(false);
	}

	@Override
	public void onAdExpanded(Ad ad) {
		 Log.d(TAG, "Ad expanded.");
		 setExpanded(true);
	}

	@Override
	public void onAdFailedToLoad(Ad ad, AdError error) {
		String msg = "Ad failed to load. Code: " + error.getCode() + ", Message: " + error.getMessage();
		Log.w(TAG, msg);
		
		// For an Amazon provider this triggers the backup banner load in AdProvider.dispatchLoad.
		super.onAdFailed(msg);
	}

	@Override
	public void onAdLoaded(Ad ad, AdProperties adProperties) {
		String adType = adProperties.getAdType().toString();
		Log.d(TAG, adType + " Ad loaded successfully.");
		
		// The ad that loaded sits in the pending layout. With an ad already shown, it is swapped
		// in, after an out animation if enabled. Otherwise it becomes the shown layout, and
		// pending is cleared so the next load creates a fresh one.
		if(getLayout() != null){
			animateNewAd();
		}else{
			setLayout(getPendingLayout());
			setPendingLayout(null);
			
			showLayout();
		}
		
	}

	@Override
	public void onAdDismissed(Ad ad) {
		Log.d(TAG, "Ad dismissed.");
	}

	private AdLayout getPendingLayout() {
		return pendingLayout;
	}

	private void setPendingLayout(AdLayout pendingLayout) {
		this.pendingLayout = pendingLayout;
	}

	public AdLayout getLayout() {
		return layout;
	}

	private void setLayout(AdLayout layout) {
		this.layout = layout;
	}

	private int getInAnimation() {
		return inAnimation;
	}

	private int getOutAnimation() {
		return outAnimation;
	}

	private boolean isAnimate() {
		return animate;
	}

	private boolean isExpanded() {
		return expanded;
	}

	private void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}
