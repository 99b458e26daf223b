/*
 * Once the root view has been laid out, picks a wallpaper, crops it to the background view's
 * aspect ratio and applies it with the helper animation. The active slot of the app's
 * WallpaperController supplies the image when the switch-wallpaper preference is on; when there is
 * no image, or cropping fails, a bundled image is used instead. The slot's display path is shown
 * as HTML in the credit text view and is emptied for the bundled image.
 */
package com.quavofen.ace.emdr;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.quavofen.mylib.android.AppUtils;
import com.quavofen.mylib.android.CropSize;
import com.quavofen.mylib.android.PrefsUtil;

class WallpaperLayoutListener extends LayoutListener {
	WallpaperLayoutListener(OperateFragment fragment) {
		super(fragment);
	}

	@Override
	public void onGlobalLayout() {
		AppUtils.logDebugTagged("ProcWallpaper", "");
		applyWallpaper(fragment.backgroundView);
		removeLayoutListener(fragment.rootView);
	}

	public void applyWallpaper(View v) {
		String displayPath = "";
		String tag = "";

		// When the controller reports running out of memory, nothing is applied and the current
		// background stays.
		if (WallpaperController.isOutOfMemory()) {
			AppUtils.logDebug("disabled");
			return;
		}
		
		Drawable scaled;
		Drawable d = null;
		boolean isSwitchWallpaperEnabled = PrefsUtil.getBoolean(fragment.getActivity(), "prefKeySwitchWallpaper", true);
		if (isSwitchWallpaperEnabled) {
			WallpaperSlot slot = TheApp.getWallpaperController().getActiveSlot();
			if (slot != null) {
				d = slot.getDrawable();
				displayPath = slot.getDisplayPath();
				tag = displayPath;
				// This broadcast goes out only when an active slot supplied the image.
				fragment.getActivity().sendBroadcast(new Intent("com.quavofen.ace.emdr0.BROADCAST_SHARE_INTENT1")); // share-intent-1
			}
		}
		scaled = scaleWallpaper(v, d);
		// scaleWallpaper returns null both for a missing drawable and for any exception, so either
		// case falls back to the bundled image.
		if (scaled == null) {
			// if no wallpaper, load a default image
			Resources res = fragment.getActivity().getResources();
			d = res.getDrawable(R.drawable.wallpaper02);
			scaled = scaleWallpaper(v, d);
			tag = "resource image";
			displayPath = "";
		}
		
						TextView creditText = (TextView)fragment.getActivity().findViewById(R.id.textCreditLink);
						creditText.setText(Html.fromHtml(displayPath));
		
		
						AppUtils.logDebugTagged("ProcWallpaper", tag);
						// Passing true selects AnimationHelper instead of the anim0 animation in
						// LayoutListener.applyBackground.
						super.applyBackground(v, scaled, true);
	}

	private Drawable scaleWallpaper(View v, Drawable d) {
		Drawable scaled = null;
		try {
			if (d != null) {
				// The cast requires a BitmapDrawable; any other kind throws ClassCastException,
				// which the catch turns into null.
				Bitmap bitmap = ((BitmapDrawable)d).getBitmap();
				int w1 = bitmap.getWidth();
				int h1 = bitmap.getHeight();
				// The view size goes first and the bitmap size second, matching the w2, h2, w1, h1
				// parameter order.
				CropSize origin = computeScaleRect(v.getWidth(), v.getHeight(), w1, h1);
				scaled = AppUtils.cropDrawable(fragment.getActivity(), d, origin);
				bitmap = ((BitmapDrawable)scaled).getBitmap();
				AppUtils.logDebug(w1 + "," + h1 + " " + bitmap.getWidth() + "," + bitmap.getHeight());
			}
		}catch(Exception e) {
			scaled = null;
			e.printStackTrace();
		}
		return scaled;
	}
	
	private CropSize computeScaleRect(int w2, int h2, int w1, int h1) {
		// Ratios are height over width, and float division means a zero view width yields Infinity
		// rather than an exception.
		float ar2 = (float) h2 / (float) w2;
		float ar1 = (float) h1 / (float) w1;
		int w0;
		int h0;
		
		// The image side that is relatively too long is trimmed. Example: view 1080x1920 gives ar2
		// about 1.78, image 1000x1000 gives ar1 1.0; since ar1 is smaller, h0 is 1000 and w0 is
		// 1000*1080/1920, truncated to 562.
		if (ar1 > ar2) {
			w0 = w1;
			h0 = (int) ((float) w0 * h2 / w2);
		}else if (ar1 < ar2) {
			h0 = h1;
			w0 = (int) ((float) h0 * w2 / h2);
		}else {
			w0 = w1;
			h0 = h1;
		}
		
		// compute scale origin and delta
		int x0, y0, dx, dy;
		// The surplus to trim is the image size minus the kept size, 438 and 0 in the example, and
		// clamping keeps it from going negative.
		x0 = w1 - w0;
		y0 = h1 - h0;
		if (x0 < 0) {
			x0 = 0;
		}
		if (y0 < 0) {
			y0 = 0;
		}
		dx = w1 - x0;
		dy = h1 - y0;
		
		// CropSize receives the surplus x0 and y0; dx and dy, the kept size (562 and 1000 in the
		// example), feed only the debug log.
		CropSize origin = new CropSize(x0, y0);
		
		// debug
		String msg = String.format("%.2f", ar2, (float) dy / dx);
		msg += "\t" + String.format("%d\t%d", w1, h1);
		msg += "\t" + String.format("%d\t%d", dx, dy);
		msg += "\t" + String.format("%d\t%d", origin.getCropWidth(), origin.getCropHeight());
		AppUtils.logDebugTagged("ProcWallpaper", msg);
		return origin;
	}
}
