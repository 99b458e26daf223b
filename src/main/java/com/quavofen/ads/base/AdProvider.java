/*
 * Common base for network-specific ad providers. It stores the activity, network and testing flag,
 * plus the unit, container, theme and size mode that subclasses set in createView or
 * createSizedView. When a subclass reports a failure through onAdFailed, dispatchLoad picks a path
 * by network. For Amazon it replaces any previous backup with a new BannerAdapter and asks it for
 * a sized view built from the stored request values. destroy runs cleanup, which tears down the
 * backup, the repeat timer, the container reference and the message handler.
 */
package com.quavofen.ads.base;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.quavofen.ads.admob.BannerAdapter;
import com.quavofen.ads.core.AdNetwork;
import com.quavofen.mylib.android.AppUtils;
import com.quavofen.mylib.android.RepeatTimer;

public abstract class AdProvider
{

	private Activity activity;
	
	private AdProvider backupProvider;

	private boolean enabled = true;
	private boolean testingEnabled = true;
	
	private AdSettings adSettings;

	private Handler messageHandler;

	private RepeatTimer repeatTimer;

	private AdNetwork network;

	private int failureCount = 0;

	private int lastIndex = -1;
	
	private AdUnitId adUnit;
	private ViewGroup container;
	private AdTheme theme;

	private AdSizeMode sizeMode;
	
	protected int getBannerHeight() {
		return 50;
	}

	public AdProvider(final Activity activity, AdNetwork network, boolean testingEnabled){
		setActivity(activity);
		
		this.network = network;
		this.testingEnabled = testingEnabled;
		
		setBackupProvider(null);
		
		// Created here and set to null by cleanup, so it exists only between construction and
		// destroy.
		messageHandler = new AdHandler(this);
	}
	
	public abstract void configure(AdUnitId adUnit);

	/**
	 * Shows an interstitial of the given unit through configure.
	 */
	public void show(AdUnitId adUnit) {
		configure(adUnit);
	}

	public abstract View createView(AdUnitId adUnit, ViewGroup container, AdTheme theme);
	
	public abstract View createSizedView(AdUnitId adUnit, ViewGroup container, AdTheme theme, AdSizeMode sizeMode);

	protected void onAdFailed(final String reason) {
		dispatchLoad(getActivity(), getAdUnit(), getContainer(), getTheme(), getSizeMode(), reason);
	}

	private void dispatchLoad(final Activity activity, AdUnitId adUnit, ViewGroup container, AdTheme theme, AdSizeMode sizeMode, String msg) {

		AppUtils.getCallerTag();

		AdNetwork network = getNetwork();
		// Only the Amazon branch loads a backup; an Admob provider's failure goes to handleAdmob,
		// and other networks do nothing.
		switch (network) {
		case Admob:
			handleAdmob();
			break;

		case Amazon:
			loadAdmobBackup(activity, adUnit, container, theme, sizeMode);
			break;

		default:
			break;
		}

	}

	private void handleAdmob() {
		
		AppUtils.getCallerTag();
	}

	private void loadAdmobBackup(Activity activity, AdUnitId adUnit, ViewGroup container, AdTheme theme, AdSizeMode sizeMode) {
		
		// sizeMode must not be null here because name() is called on it; AmazonBannerAd sets it
		// before every load.
		AppUtils.logDebug(sizeMode.name());
		
		// The backup gets this provider's testing flag, so the choice carries over to the backup.
		BannerAdapter backup = new BannerAdapter(activity, isTestingEnabled());
		
		// Close the current ad in the backup provider
		if (getBackupProvider() != null) {
			// cleanup on the old backup destroys that backup's own backup, stops its timer and
			// clears its container and handler before the reference is replaced.
			getBackupProvider().cleanup();
		}

		// Load the new ad
		setBackupProvider(backup);
		
		// The backup gets the same unit, container, theme and size mode as the failed request, so
		// its banner lands where the failed one would have.
		getBackupProvider().createSizedView(adUnit, container, theme, sizeMode);
	}

	private void cleanup() {

		if (getBackupProvider() != null) {
			AppUtils.logDebug("adBackup");
			getBackupProvider().destroy();
		}
		
		// Stop the repeat timer
		if (repeatTimer != null) {
			repeatTimer.stop();
			// Nulling the timer makes a repeated cleanup skip the stop call.
			repeatTimer = null;
		}

		// With the container null, AmazonBannerAd.showLayout returns without adding a view.
		setContainer(null);

		messageHandler = null;
	}
	
	/**
	 * AmazonBannerAd overrides this, destroying its layouts before calling here.
	 */
	public void destroy(){
		
		AppUtils.getCallerTag();
		
		cleanup();
	}
	
	
	protected Activity getActivity() {
		return activity;
	}

	private void setActivity(Activity activity) {
		this.activity = activity;
	}

	protected AdUnitId getAdUnit() {
		return adUnit;
	}

	protected void setAdUnit(AdUnitId adUnit) {
		this.adUnit = adUnit;
	}

	protected void setTheme(AdTheme theme) {
		this.theme = theme;
	}
	
	protected ViewGroup getContainer() {
		return container;
	}

	protected void setContainer(ViewGroup container) {
		this.container = container;
	}
	
	protected AdTheme getTheme() {
		return theme;
	}
	
	protected AdSizeMode getSizeMode() {
		return sizeMode;
	}
	
	protected void setSizeMode(AdSizeMode sizeMode) {
		this.sizeMode = sizeMode;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	protected boolean isTestingEnabled() {
		return testingEnabled;
	}

	public void setAdSettings(AdSettings adSettings) {
		this.adSettings = adSettings;
	}

	private AdNetwork getNetwork() {
		return network;
	}

	private AdProvider getBackupProvider() {
		return backupProvider;
	}

	private void setBackupProvider(AdProvider backupProvider) {
		this.backupProvider = backupProvider;
	}

}
