/*
 * Stand-in for com.amazon.device.ads.AdProperties of the Amazon ads SDK: what kind of ad loaded.
 */
package com.amazon.device.ads;

public class AdProperties {

	private final String adType;

	AdProperties(String adType) {
		this.adType = adType;
	}

	public String getAdType() {
		return adType;
	}
}
