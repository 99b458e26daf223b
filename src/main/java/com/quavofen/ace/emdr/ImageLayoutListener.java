/*
 * On the first global layout, draws a nine-patch resource stretched slightly larger than the
 * duration view, sets it as that view's background with the anim0 animation, then removes itself
 * from that view's observer.
 */
package com.quavofen.ace.emdr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;

class ImageLayoutListener extends LayoutListener {
	ImageLayoutListener(OperateFragment fragment) {
		super(fragment);
	}

	@Override
	public void onGlobalLayout() {
		updateBackgroundImage(fragment.durationView);
		removeLayoutListener(fragment.durationView);
	}
	
	private void updateBackgroundImage(View v) {
		// Sizes are only valid after layout, which is why this runs here; a 100x30 view gets a
		// 140x40 image.
		int w = v.getWidth() + 40;
		int h = v.getHeight() + 10;
		int resource = R.drawable.semi_transparent_31_28_2;
		
		Bitmap bitmap = BitmapFactory.decodeResource(fragment.getResources(), resource);
		Drawable background = createScaledDrawable(bitmap, w, h);
		applyBackground(v, background, false);
	}
}
