/*
 * Message codes passed by ordinal; fromOrdinal throws for any value outside 0 to 8.
 */
package com.quavofen.ace.emdr;

enum MainMessage {
	RetrieveDataStart, RetrieveDataDone, SetDlgMsg, ListInvalidate,
	ShowDisclaimer, CallbackText, InterstitialAd, ReqSetting, LoadAd,
	;

	public static MainMessage fromOrdinal(int ordinal) {
		return values()[ordinal];
	}

}
