/*
 * Click handler that asks the app to exit by sending the BROADCAST_APP_EXIT intent through the
 * application context.
 */
package com.quavofen.ace.emdr;

import android.content.DialogInterface;
import android.content.Intent;

//------------------------------------------------------------------------------
/** Exit application. */
class ExitAppListener implements DialogInterface.OnClickListener {
	final ExitMessageDialog owner;
	ExitAppListener(ExitMessageDialog owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The intent has no extras; receivers of this action perform the exit.
		Intent exit = new Intent("com.quavofen.ace.emdr0.BROADCAST_APP_EXIT");
		TheApp.getAppContext().sendBroadcast(exit);
	}
}
