/*
 * Saves the "Yes" answer under keyDisclaimerApprove through the owner's activity, then tells the
 * owner's listener, if set, with checked = true.
 */
package com.quavofen.ace.emdr;

import android.content.DialogInterface;

import com.quavofen.mylib.android.PrefsUtil;

//------------------------------------------------------------------------------
class DisclaimerYesListener implements DialogInterface.OnClickListener {
	final DlgDisclaimer owner;
	
	DisclaimerYesListener(final DlgDisclaimer owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Stores ordinal 1; getActivity() must be non-null while the dialog is attached.
		PrefsUtil.putInt(owner.getActivity(), "keyDisclaimerApprove", DisclaimerAnswer.Yes.ordinal());
		if (owner.listener != null) owner.listener.onResult(owner.getTag(), owner.getArguments().getBundle("params"), which, true);
	}
}
