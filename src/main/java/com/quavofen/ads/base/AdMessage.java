/*
 * Message kinds for AdHandler, looked up by ordinal.
 */
package com.quavofen.ads.base;

enum AdMessage {
	loadAd;
	
	/**
	 * Indexes values() directly, so 0 gives loadAd and any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static AdMessage fromIndex(int idx){
		AdMessage[] messages = AdMessage.values();
		return messages[idx];
	}
}
