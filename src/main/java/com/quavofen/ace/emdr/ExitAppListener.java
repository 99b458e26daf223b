package com.quavofen.ace.emdr;

import android.content.DialogInterface;
import android.content.Intent;

//------------------------------------------------------------------------------
/** Exit application. */
class ExitAppListener implements DialogInterface.OnClickListener {
	final DlgMsg01 owner;
	ExitAppListener(DlgMsg01 dlgMsg01) {
		this.owner = dlgMsg01;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only broadcasts the exit request; the exit itself is done by the receiver of this
		// action.
		Intent exit = new Intent("com.quavofen.ace.emdr0.BROADCAST_APP_EXIT");
		TheApp.getAppContext().sendBroadcast(exit);
	}
}
