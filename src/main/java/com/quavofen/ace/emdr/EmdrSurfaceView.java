/*
 * Full-screen SurfaceView that hosts an EmdrEngine sized to the display. The constructor sets the
 * surface format from the background style, then registers the engine as the holder callback so
 * the engine's surface methods run. Touch events record the last coordinates, and a
 * LongPressListener passes them to the engine's moveBall. The other public methods forward to the
 * engine.
 */
package com.quavofen.ace.emdr;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.quavofen.mylib.android.AppUtils;
import com.quavofen.mylib.android.systemui.SystemUiHelper;
import mylib.DateTime;

@SuppressWarnings("deprecation")
public class EmdrSurfaceView extends SurfaceView {

	EmdrEngine engine;
	float touchX;
	float touchY;

	public EmdrSurfaceView(Activity activity, boolean bHold) {
		super(activity);

		DisplayMetrics dm = AppUtils.getDisplayMetrics(activity);
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		engine = new EmdrEngine(activity, width, height, bHold);

		SurfaceHolder holder = getHolder();
		// The format is chosen before the engine is added as a callback.
		configureFormat(activity, holder);
		holder.addCallback(engine);

		setOnLongClickListener(new LongPressListener(this));
	}

	private void configureFormat(Context context, SurfaceHolder inputHolder) {

		EmdrBackground bg = ThemeResources.getBackgroundStyle(context);
		switch (bg) {
		// Half transparency also puts the surface above the window, while full transparency only
		// sets a transparent format; Default keeps the standard format.
		case HalfTransparent:
			inputHolder.setFormat(PixelFormat.TRANSPARENT);
			setZOrderOnTop(true);
			break;
		case FullTransparent:
			inputHolder.setFormat(PixelFormat.TRANSPARENT);
			break;
		case Default:
			break;
		}

	}

	public void setCallback(DateTime callback) {
		engine.setCallback(callback);
	}

	public void setSystemUi(SystemUiHelper listener, boolean bVisible) {
		engine.setSystemUi(listener, bVisible);
	}

	public void setSound(SoundType soundType, String soundUri) {
		engine.setSound(soundType, soundUri);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The super call keeps View's long-click detection working, and recording each position
		// lets the long click use the latest coordinates.
		super.onTouchEvent(ev);

		touchX = ev.getX();
		touchY = ev.getY();

		// Returning true keeps the gesture's later events coming to this view.
		return true;
	}

	public void setBallColor(Integer color) {
		engine.setBallColor(color);
	}

	public void setBallSpeed(int speed) {
		engine.setBallSpeed(speed);
	}

	public void setBallSize(int size) {
		engine.setBallSize(size);
	}

	public void setBallBlur(int blur) {
		engine.setBallBlur(blur);
	}

	public void release() {
		engine.release();
	}

	public synchronized void setSurfaceReady(boolean surfaceReady) {
		engine.setSurfaceReady(surfaceReady);
	}

}
