/*
 * Stand-in for com.google.ads.AdRequest of the legacy AdMob SDK: what an ad view or interstitial
 * asks for. No network; it only keeps the test devices and the extras.
 */
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

import com.google.ads.mediation.admob.AdMobAdapterExtras;

public class AdRequest {

	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	/** Why a load failed; the stand-in never fails. */
	public enum ErrorCode {
	}

	private final Set<String> testDevices = new HashSet<String>();

	private AdMobAdapterExtras networkExtras;

	public AdRequest addTestDevice(String testDevice) {
		testDevices.add(testDevice);
		return this;
	}

	public AdRequest setNetworkExtras(AdMobAdapterExtras networkExtras) {
		this.networkExtras = networkExtras;
		return this;
	}

	/** A request with test devices gets a test ad. */
	boolean isTesting() {
		return !testDevices.isEmpty();
	}
}
