/*
 * Saves the "No" answer under keyDisclaimerApprove, then reports the pressed button with checked =
 * false to the owner's listener, if one is set.
 */
package com.quavofen.ace.emdr;

import android.content.DialogInterface;

import com.quavofen.mylib.android.PrefsUtil;

//------------------------------------------------------------------------------
class DisclaimerNoListener implements DialogInterface.OnClickListener {
	final DlgDisclaimer owner;
	
	DisclaimerNoListener(final DlgDisclaimer owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The enum ordinal (0 for No) is stored, so reordering DisclaimerAnswer changes the
		// meaning of saved values.
		PrefsUtil.putInt(TheApp.getAppContext(), "keyDisclaimerApprove", DisclaimerAnswer.No.ordinal());
		if (owner.listener != null) owner.listener.onResult(owner.getTag(), owner.getArguments().getBundle("params"), which, false);
	}
}
