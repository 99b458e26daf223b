package com.quavofen.ace.emdr;

/**
 * Reapplies the activity margin from the current font scale each time the scale changes.
 */
class MainCallback implements FontScaleListener {

	final MainActivity activity;

	MainCallback(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onScaleChanged() {
		// set margin
		activity.setMargin(activity.fontScale.getScale());
	}

}
