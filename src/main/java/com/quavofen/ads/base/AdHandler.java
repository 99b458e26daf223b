/*
 * Handler that turns Message.what into an AdMessage and, for loadAd, asks its provider to rebuild
 * its view from the stored unit, container and theme.
 */
package com.quavofen.ads.base;

import android.os.Handler;
import android.os.Message;

class AdHandler extends Handler {

	private AdProvider provider;
	
	AdHandler(AdProvider adProvider){
		this.provider = adProvider;
	}
	
	public void handleMessage(Message msg) {
		AdMessage message = AdMessage.fromIndex(msg.what);
		
		switch (message) {
		case loadAd:
			provider.createView(provider.getAdUnit(), provider.getContainer(), provider.getTheme());
			break;

		default:
			break;
		}
		
	}
}
