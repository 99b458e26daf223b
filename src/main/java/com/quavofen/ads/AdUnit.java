package com.quavofen.ads;

/**
 * Which app the ads are shown in. Each app has its own Amazon app key.
 */
public enum AdUnit {

	EyeMove0("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");

	private String key;

	private AdUnit(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
