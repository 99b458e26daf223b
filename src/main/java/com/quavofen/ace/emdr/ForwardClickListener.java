/*
 * On click, logs under the ProcWallpaper tag and asks EmdrUtils for a wallpaper with true and 2,
 * the arguments this code marks as forward.
 */
package com.quavofen.ace.emdr;

import android.view.View;

import com.quavofen.mylib.android.AppUtils;

class ForwardClickListener implements View.OnClickListener {
	final OperateFragment fragment;

	ForwardClickListener(OperateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AppUtils.logDebugTagged("ProcWallpaper", "WallpaperFwd");
		EmdrUtils.requestWallpaper(fragment.getActivity(), true, 2); // forward
	}
}
