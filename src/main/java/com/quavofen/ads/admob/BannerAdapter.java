/*
 * Creates AdMob banner views and an interstitial for an AdProvider. createAdView picks a banner
 * size, builds a request through createAdRequest, adds theme colors as network extras and starts
 * loading. configure starts an interstitial through InterstitialAdLoader, with a BannerAdHost that
 * points back to this adapter. Neither path creates an ad while isEnabled() is false. The latest
 * banner and interstitial are kept in fields so that destroy can release them.
 */
package com.quavofen.ads.admob;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapterExtras;
import com.quavofen.ads.base.AdSizeMode;
import com.quavofen.ads.base.AdProvider;
import com.quavofen.ads.base.AdTheme;
import com.quavofen.ads.base.AdUnitId;
import com.quavofen.ads.core.AdNetwork;
import com.quavofen.mylib.android.AppUtils;

public class BannerAdapter extends AdProvider {
	/**
	 * Holds the banner from the latest createAdView call, so destroy releases only that one.
	 */
	private AdView adView;
	/**
	 * Set by configure when the adapter is enabled and cleared by destroy; until then it is null.
	 */
	private InterstitialAdLoader interstitial;

	/**
	 * Delegates to the three-argument createAdView, so this view uses the Smart size mode.
	 */
	@Override
	public View createView(AdUnitId adUnit, ViewGroup group,
			AdTheme theme) {
		return createAdView(adUnit, group, theme);
	}

	@Override
	public View createSizedView(AdUnitId adUnit, ViewGroup group,
			AdTheme theme, AdSizeMode sizeMode) {
		return createAdView(adUnit, group, theme, sizeMode);
	}

	public BannerAdapter(Activity activity, boolean testingEnabled) {
		super(activity, AdNetwork.Admob, testingEnabled);
	}

	/**
	 * Builds a new request on every call. Test devices are registered only while
	 * isTestingEnabled() is true, so banners and interstitials built from this request share that
	 * setting.
	 */
	final AdRequest createAdRequest() {
		AdRequest request = new AdRequest();
		if (isTestingEnabled()) {
			addTestDevices(request);

		}
		return request;
	}

	/**
	 * Registers the emulator and a fixed list of device ids, so ad requests from those devices get
	 * test ads. It is public and static so that any AdRequest can be given the same list.
	 */
	public static void addTestDevices(AdRequest request) {
		request.addTestDevice(AdRequest.TEST_EMULATOR);

		// Admob
		request.addTestDevice("7ACB99CA314713DCE135D23B297EBBC3");
		request.addTestDevice("4BFC69A6D5700FCC981A07C73776FB36");
		request.addTestDevice("BD45AC360655B880634808EC1933FEBD");
		request.addTestDevice("C0EC783A358BCBEAF2C69E8A7ED4251F");
		request.addTestDevice("A0CC7550269497934B1686149E46BE6E");
		request.addTestDevice("4F3530AB1D9A5D56304600285652A335");
		request.addTestDevice("B71B4DED9AC711BA9F010549C53429DB");
		request.addTestDevice("D7264A060AE67EE43510B53138B1A3FF");
		request.addTestDevice("BA151AF768DA947BB74D4FCC8BA15AC6");
		request.addTestDevice("620C05DB520D3DCE59D6EA841DD94611");
		request.addTestDevice("9B4847139F96B3F7F9CFE19871914128");
		request.addTestDevice("01E39AF4DC11CF9DD76B4B8E0704E714");
		request.addTestDevice("2418C4BD59B469AA92DAC83D1A42BE99");
		request.addTestDevice("BF8AA56BD10ADD7BEDFE79A6B6E20D2A");
		request.addTestDevice("2519EAC8F9D6289A03D47BBBD7173B3C");
		request.addTestDevice("4B8BAD19530BF2B140C223FCCD072FFE");
		request.addTestDevice("249738F758570DB59181788714CBCE31");
		request.addTestDevice("9735DC98278535CAD6644CE114729901");
		request.addTestDevice("228935093CFC1A5009D88F077F355F90");
		request.addTestDevice("EEAEB57B0FF41D8C9857D92CFCB51903");

	}

	/**
	 * Uses Smart, which keeps SMART_BANNER in the size switch below.
	 */
	public AdView createAdView(AdUnitId adUnit, ViewGroup group, AdTheme theme) {
		return createAdView(adUnit, group, theme, AdSizeMode.Smart);
	}

	/**
	 * Returns null when the adapter is disabled or has no activity. Otherwise it builds a new
	 * AdView, adds it to group when group is non-null, and starts loading it. Exceptions are
	 * printed and logged but not rethrown, so the caller gets whatever adView holds at that point.
	 * If the constructor threw, that is the view from an earlier call, or null.
	 */
	public AdView createAdView(AdUnitId adUnit, ViewGroup group, AdTheme theme,
			AdSizeMode sizeMode) {
		AdSize size = AdSize.SMART_BANNER;
		// Only Small changes the size to BANNER; Smart and every other mode keep SMART_BANNER.
		switch (sizeMode) {
		case Small:
			size = AdSize.BANNER;
			break;
		default:
			break;
		}
		if (!isEnabled()) {
			return null;
		}
		try {
			if (getActivity() == null) {
				AppUtils.logError("Activity=null");
				return null;
			}

			adView = new AdView(getActivity(), size, adUnit.getUnitId());
			// Gives the view a minimum height before any ad has loaded.
			adView.setMinimumHeight(getBannerHeight());

			// A null group leaves attaching the view to the caller.
			if (group != null) {
				group.addView(adView);
			}
			AdRequest request = createAdRequest();
			// Without a theme, the request carries no color extras.
			if (theme != null) {
				request.setNetworkExtras(buildExtras(getActivity(), theme));
			}
			adView.loadAd(request);
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.logError("Exception");
		}
		return adView;
	}

	/**
	 * Every theme branch sets all six ColorKey entries, and Bg, BgTop and Border share one value
	 * within each theme. Light, and any theme not named here, takes the default branch.
	 */
	private AdMobAdapterExtras buildExtras(Context context, AdTheme theme) {
		AdMobAdapterExtras extras = new AdMobAdapterExtras();
		switch (theme) {
		case Pink:
			extras.addExtra(ColorKey.Bg.getKey(), "ef9eb5");
			extras.addExtra(ColorKey.BgTop.getKey(), "ef9eb5");
			extras.addExtra(ColorKey.Border.getKey(), "ef9eb5");
			extras.addExtra(ColorKey.Link.getKey(), "000080");
			extras.addExtra(ColorKey.Text.getKey(), "000000");
			extras.addExtra(ColorKey.Url.getKey(), "000000");
			break;
		case Blue:
			extras.addExtra(ColorKey.Bg.getKey(), "6FC8D8");
			extras.addExtra(ColorKey.BgTop.getKey(), "6FC8D8");
			extras.addExtra(ColorKey.Border.getKey(), "6FC8D8");
			extras.addExtra(ColorKey.Link.getKey(), "000080");
			extras.addExtra(ColorKey.Text.getKey(), "000000");
			extras.addExtra(ColorKey.Url.getKey(), "000000");
			break;
		case Green:
			extras.addExtra(ColorKey.Bg.getKey(), "098016");
			extras.addExtra(ColorKey.BgTop.getKey(), "098016");
			extras.addExtra(ColorKey.Border.getKey(), "098016");
			extras.addExtra(ColorKey.Link.getKey(), "000080");
			extras.addExtra(ColorKey.Text.getKey(), "000000");
			extras.addExtra(ColorKey.Url.getKey(), "000000");
			break;
		case Brown:
			extras.addExtra(ColorKey.Bg.getKey(), "8b4513");
			extras.addExtra(ColorKey.BgTop.getKey(), "8b4513");
			extras.addExtra(ColorKey.Border.getKey(), "8b4513");
			extras.addExtra(ColorKey.Link.getKey(), "000080");
			extras.addExtra(ColorKey.Text.getKey(), "000000");
			extras.addExtra(ColorKey.Url.getKey(), "000000");
			break;
		case Gold:
			extras.addExtra(ColorKey.Bg.getKey(), "b8860b");
			extras.addExtra(ColorKey.BgTop.getKey(), "b8860b");
			extras.addExtra(ColorKey.Border.getKey(), "b8860b");
			extras.addExtra(ColorKey.Link.getKey(), "000080");
			extras.addExtra(ColorKey.Text.getKey(), "000000");
			extras.addExtra(ColorKey.Url.getKey(), "000000");
			break;
		case Silver:
			extras.addExtra(ColorKey.Bg.getKey(), "a9a9a9");
			extras.addExtra(ColorKey.BgTop.getKey(), "a9a9a9");
			extras.addExtra(ColorKey.Border.getKey(), "a9a9a9");
			extras.addExtra(ColorKey.Link.getKey(), "000080");
			extras.addExtra(ColorKey.Text.getKey(), "000000");
			extras.addExtra(ColorKey.Url.getKey(), "000000");
			break;
		case Dark:
			extras.addExtra(ColorKey.Bg.getKey(), "000000");
			extras.addExtra(ColorKey.BgTop.getKey(), "000000");
			extras.addExtra(ColorKey.Border.getKey(), "000000");
			extras.addExtra(ColorKey.Link.getKey(), "FFFFFF");
			extras.addExtra(ColorKey.Text.getKey(), "FFFFFF");
			extras.addExtra(ColorKey.Url.getKey(), "FFFFFF");
			break;
		case Light:
		default:
			extras.addExtra(ColorKey.Bg.getKey(), "f2f2f2");
			extras.addExtra(ColorKey.BgTop.getKey(), "f2f2f2");
			extras.addExtra(ColorKey.Border.getKey(), "f2f2f2");
			extras.addExtra(ColorKey.Link.getKey(), "000000");
			extras.addExtra(ColorKey.Text.getKey(), "000000");
			extras.addExtra(ColorKey.Url.getKey(), "000000");
			break;
		}
		return extras;
	}

	/**
	 * On each call while enabled, builds a new loader with a BannerAdHost and loads it at once;
	 * InterstitialListener shows the ad as soon as it arrives. When disabled, the interstitial
	 * field is left as it was.
	 */
	@Override
	public void configure(AdUnitId adUnit) {
		if (isEnabled()) {
			interstitial = new InterstitialAdLoader(adUnit.getUnitId(),
					new BannerAdHost(this, getActivity()));
			interstitial.load();
		}
	}

	/**
	 * Destroys the banner and stops the interstitial, then sets both fields to null so that a
	 * repeated call skips them. The base class cleans up last.
	 */
	@Override
	public void destroy() {
		AppUtils.getCallerTag();
		if (adView != null) {
			adView.removeAllViews();
			adView.destroy();
		}
		adView = null;
		if (interstitial != null) {
			interstitial.destroy();
		}
		interstitial = null;
		super.destroy();
	}

}
