/*
 * Maps each banner color slot to the extras key used when building AdMob network extras.
 */
package com.quavofen.ads.admob;

public enum ColorKey {
	Bg("color_bg"), 
	BgTop("color_bg_top"), 
	Border("color_border"), 
	Link("color_link"), 
	Text("color_text"), 
	Url("color_url");

	private String key;

	private ColorKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
