/*
 * Positive-button handler for the exit confirmation. It passes the button code, checked = false
 * and the "params" bundle to the owner's listener, if set.
 */
package com.quavofen.ace.emdr;

import android.content.DialogInterface;

//------------------------------------------------------------------------------
class ExitConfirmYesListener implements DialogInterface.OnClickListener {
	final DlgExitConfirm owner;
	
	ExitConfirmYesListener(final DlgExitConfirm owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (owner.listener != null) owner.listener.onResult(owner.getTag(), owner.getArguments().getBundle("params"), which, false);
	}
}
