/*
 * Base for one-shot global-layout callbacks on the fragment's views: subclasses read measured
 * sizes in onGlobalLayout, build a background and then unregister themselves. It supplies the
 * version-dependent unregister and background setters, plus a helper that renders a nine-patch
 * bitmap at a given size into a plain bitmap drawable. The fragment gives access to resources and
 * the activity.
 */
package com.quavofen.ace.emdr;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quavofen.mylib.android.AnimationHelper;
import com.quavofen.mylib.android.AppUtils;

abstract class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final OperateFragment fragment;
	
	LayoutListener(OperateFragment fragment) {
		this.fragment = fragment;
	}
	
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	protected void removeLayoutListener(View v) {
		// Below Jelly Bean only the older removal method exists, so the call is chosen by SDK
		// level.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			v.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}else {
			v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	protected void applyBackground(View v, Drawable latest, boolean withAlphaAnimation) {
		// A null view or drawable leaves the current background untouched.
		if (v != null && latest != null) {
			String tag;
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				v.setBackground(latest);
				// Without the flag the anim0 animation plays and the view is made visible; with
				// it, AnimationHelper animates the view instead. Before Jelly Bean the background
				// is set with no animation at all.
				if (!withAlphaAnimation) {
					Animation anim = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.anim0);
					v.startAnimation(anim);
					v.setVisibility(View.VISIBLE);
				}else {
					new AnimationHelper().animate(v);
				}
				tag = "JellyBean";
			}else {
				v.setBackgroundDrawable(latest);
				tag = "Legasy";
			}
			AppUtils.logDebug(tag);
		}
	}
	
	protected Drawable createScaledDrawable(Bitmap bitmap, int w, int h) {
		// create a NinePatch
		byte[] nc = bitmap.getNinePatchChunk();
		NinePatchDrawable npd = new NinePatchDrawable(fragment.getResources(), bitmap, nc, new Rect(), null);
		// The bounds make draw stretch the image to exactly w by h, so for w=140 and h=40 it fills
		// a 140x40 ARGB_8888 bitmap completely.
		npd.setBounds(0, 0, w, h);
		
		// create a bitmap
		Bitmap target = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		npd.draw(new Canvas(target));
		
		// create drawable
		return new BitmapDrawable(fragment.getActivity().getResources(), target);
	}

}
