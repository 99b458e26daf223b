/*
 * Passes the last touch position recorded by the surface view to the engine's moveBall on a long
 * press.
 */
package com.quavofen.ace.emdr;

import android.view.View;
import com.quavofen.mylib.android.AppUtils;

class LongPressListener implements View.OnLongClickListener {
	final EmdrSurfaceView surfaceView;
	LongPressListener(EmdrSurfaceView view) {
		surfaceView = view;
	}
	@Override
	public boolean onLongClick(View v) {
		AppUtils.getCallerTag();
		surfaceView.engine.moveBall(surfaceView.touchX, surfaceView.touchY);
		// Returns false, so the long click is not reported as consumed.
		return false;
	}
}
