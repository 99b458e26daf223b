/*
 * Requests a wallpaper change for the fragment's activity when a device flip is detected and the
 * flip preference allows it; orientation reports are ignored.
 */
package com.quavofen.ace.emdr;

import com.quavofen.mylib.android.AppUtils;
import com.quavofen.mylib.android.PrefsUtil;

class FlipGestureListener implements OrientationCallback {
	final OperateFragment fragment;

	FlipGestureListener(OperateFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onOrientationChanged(String info) {
		// do nothing !
	}


	@Override
	public void onFlipDetected() {
		// The preference defaults to true, so flipping switches the wallpaper until the user turns
		// the setting off.
		if (PrefsUtil.getBoolean(fragment.getActivity(), "prefKeySwitchWallpaperByFlip", true)) {
			AppUtils.logDebugTagged("ProcWallpaper", "WallpaperFlip");
			EmdrUtils.requestWallpaper(fragment.getActivity(), true, 1); // flip
		}
	}
}
