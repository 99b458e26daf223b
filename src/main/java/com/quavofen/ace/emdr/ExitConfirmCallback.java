package com.quavofen.ace.emdr;

import android.os.Bundle;

//------------------------------------------------------------------------------
/**
 * Generic application dialog callback interface.
 */
public interface ExitConfirmCallback {
	
	/**
	 * Callback notification when a button or item is pressed or checked.
	 * @param tag      Tag of the dialog fragment.
	 * @param params   Arbitrary parameters provided in the dialog arguments.
	 * @param which    Button pressed (a DialogInterface.BUTTON_* value) or index of the selected item.
	 * @param checked  Checked state of the item, if any such item selected.
	 */
	public void onResult(String tag, Bundle params, int which, boolean checked);
	
	/** Result notification without button information. */
	public void onResult(String tag, Bundle params);
	
}
