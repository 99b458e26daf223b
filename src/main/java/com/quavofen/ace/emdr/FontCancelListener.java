/*
 * On cancel, puts scale back to savedScale (captured before the dialog was shown) and notifies the
 * listener so any preview is redrawn. Nothing is written to preferences.
 */
package com.quavofen.ace.emdr;

import android.content.DialogInterface;

//------------------------------------------------------------------------------
/**
 * Text size adjustment cancelled listener.
 */
class FontCancelListener implements DialogInterface.OnCancelListener {
	final FontScaleDialog owner;
	
	FontCancelListener(FontScaleDialog owner) {
		this.owner = owner;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		// Restore original scale and repaint
		owner.scale = owner.savedScale;
		// Notifying after the restore lets the listener read the original value through getScale.
		if (owner.getListener() != null) owner.getListener().onScaleChanged();
	}
}
