/*
 * When the disclaimer dialog is dismissed, reports to the owner's listener, if any, with which =
 * -1 and checked = false. It passes the dialog tag and the "params" bundle.
 */
package com.quavofen.ace.emdr;

import android.content.DialogInterface;

import com.quavofen.mylib.android.AppUtils;

//------------------------------------------------------------------------------
/** Reports dismissal of the disclaimer dialog to the callback as not accepted. */
class DisclaimerDismissListener implements DialogInterface.OnDismissListener {
	final DlgDisclaimer owner;
	
	DisclaimerDismissListener(final DlgDisclaimer owner) {
		this.owner = owner;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		AppUtils.getCallerTag();
		// getArguments() must be non-null here; DisclaimerBuilder.build always sets it.
		if (owner.listener != null) owner.listener.onResult(owner.getTag(), owner.getArguments().getBundle("params"), -1, false);
	}
}
