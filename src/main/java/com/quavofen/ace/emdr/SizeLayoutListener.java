/*
 * After the first layout pass, gives jogView its measured width and height through setSize, then
 * unregisters itself and logs the size with the SDK level.
 */
package com.quavofen.ace.emdr;

import android.os.Build;

import com.quavofen.mylib.android.AppUtils;

class SizeLayoutListener extends LayoutListener {
	SizeLayoutListener(OperateFragment fragment) {
		super(fragment);
	}

	@Override
	public void onGlobalLayout() {
		int w = fragment.jogView.getWidth();
		int h = fragment.jogView.getHeight();
		
		// Width and height are read here because before layout they are still zero.
		fragment.jogView.setSize(w, h);

		removeLayoutListener(fragment.jogView);
		
		AppUtils.logDebug("width=" + w + " height=" + h + " sdk=" + Build.VERSION.SDK_INT);
	}

}
