package com.quavofen.ace.emdr;

import android.os.Build;

import com.quavofen.mylib.android.AppUtils;

class SizeLayoutListener extends LayoutListener {
	final OperateFragment fragment4;

	SizeLayoutListener(OperateFragment fragment) {
		super(fragment);
		this.fragment4 = fragment;
	}

	@Override
	public void onGlobalLayout() {
		// The size is read after layout, when jogView's size is final. The listener is then
		// removed, so setSize runs once.
		int w = fragment4.jogView.getWidth();
		int h = fragment4.jogView.getHeight();
		
		fragment4.jogView.setSize(w, h);

		removeLayoutListener(fragment4.jogView);
		
		AppUtils.logDebug("width=" + w + " height=" + h + " sdk=" + Build.VERSION.SDK_INT);
	}

}
