/*
 * Negative-button handler for the exit confirmation; onClick does nothing, so pressing it only
 * closes the dialog.
 */
package com.quavofen.ace.emdr;

import android.content.DialogInterface;

//------------------------------------------------------------------------------
class ExitConfirmNoListener implements DialogInterface.OnClickListener {
	final DlgExitConfirm owner;
	
	ExitConfirmNoListener(final DlgExitConfirm owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
