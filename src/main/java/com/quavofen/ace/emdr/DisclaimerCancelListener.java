/*
 * Handles cancellation of the disclaimer dialog by calling AppUtils.getCallerTag(); it stores no
 * answer and reports nothing to the dialog's listener.
 */
package com.quavofen.ace.emdr;

import android.content.DialogInterface;

import com.quavofen.mylib.android.AppUtils;

//------------------------------------------------------------------------------
class DisclaimerCancelListener implements DialogInterface.OnCancelListener {
	final DlgDisclaimer owner;
	
	DisclaimerCancelListener(final DlgDisclaimer owner) {
		this.owner = owner;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		AppUtils.getCallerTag();
	}
}
