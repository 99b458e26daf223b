package com.quavofen.ace.emdr;

//------------------------------------------------------------------------------
/** Interface for scale change event. */
public interface FontScaleListener {
	/**
	 * Called on every seek bar change and on cancel; the current value comes from
	 * FontScaleDialog.getScale().
	 */
	void onScaleChanged();
}
