/*
 * On click, logs under the ProcWallpaper tag and requests a wallpaper with false and 3, the
 * arguments marked as reverse, against forward's true and 2.
 */
package com.quavofen.ace.emdr;

import android.view.View;

import com.quavofen.mylib.android.AppUtils;

class ReverseClickListener implements View.OnClickListener {
	final OperateFragment fragment;

	ReverseClickListener(OperateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AppUtils.logDebugTagged("ProcWallpaper", "WallpaperRev");
		EmdrUtils.requestWallpaper(fragment.getActivity(), false, 3); // reverse
	}
}
