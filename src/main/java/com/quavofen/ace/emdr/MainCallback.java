package com.quavofen.ace.emdr;

/**
 * Reapplies the pages' text size from the current font scale each time the scale changes.
 */
class MainCallback implements FontScaleListener {

	final MainActivity activity;

	MainCallback(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onScaleChanged() {
		// set text size
		activity.setTextSize(activity.textSizeDialog.getScale());
	}

}
