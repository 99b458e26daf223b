/*
 * Decodes each message's what value as a MainMessage ordinal and acts only on ReqSetting, which
 * makes the activity start EMDR. All other codes, LoadAd included, are ignored.
 */
package com.quavofen.ace.emdr;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {

	final MainActivity activity;

	MainHandler(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		MainMessage code = MainMessage.fromOrdinal(msg.what);
		switch (code) {
		case RetrieveDataStart:
			break;
		case RetrieveDataDone:
			break;
		case SetDlgMsg:
			break;
		case ListInvalidate:
			break;
		case ShowDisclaimer:
			break;
		case CallbackText:
			break;
		case InterstitialAd:
			break;
		case ReqSetting:
			activity.startEmdr();
			break;
		default:
			// do nothing
			break;
		}
	}

}
