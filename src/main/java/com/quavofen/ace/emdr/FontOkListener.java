package com.quavofen.ace.emdr;

import android.content.DialogInterface;

//------------------------------------------------------------------------------
/** Event handler for pressing OK in text size selection dialog. */
class FontOkListener implements DialogInterface.OnClickListener {
	final FontScaleDialog owner;
	
	FontOkListener(FontScaleDialog owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only OK persists the scale, under the key the dialog was created with.
		EmdrUtils.setPrefInt(owner.context, owner.prefKey, owner.scale);
	}
}
