/*
 * Image view that draws its knob image rotated by an accumulated angle about the centre given by
 * setSize. A touch listener is installed in init, the value listener is reached through
 * notifyListener, and angleOf maps a touch point to degrees around that centre.
 */
package com.quavofen.ace.emdr;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RotaryKnobView extends ImageView {
	
	private IntListener knobListener;

	private float angle = 0;
	float lastTouchAngle = 0;

	/**
	 * The rotation centre and angleOf are derived from these; they stay 200 by 200 until setSize
	 * is called.
	 */
	private float width = 200;
	private float height = 200;

	public RotaryKnobView(Context context) {
		super(context);
	}

	public RotaryKnobView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RotaryKnobView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		init(context);
	}

	public void setListener(IntListener listener) {
		knobListener = listener;
	}

	/**
	 * Returns degrees in [0, 360) measured clockwise on screen from the right of centre, since y
	 * grows downward. With the default 200 by 200, (200, 100) gives 0 and (100, 200) gives 90.
	 */
	float angleOf(float x, float y) {
		x -= width / 2;
		y -= height / 2;

		float mag = (float) Math.sqrt(x * x + y * y);
		x /= mag;
		y /= mag;

		// radians to degrees
		float angle = (float) Math.atan2(y, x) * 57.29578f;
		if (angle < 0)
			angle += 360;

		return angle;
	}

	public void init(Context context) {
		this.setImageResource(ThemeResources.getKnobDrawable(context));

		this.setOnTouchListener(new KnobTouchListener(this));
	}

	final void notifyListener(final int delta) {
		if (knobListener != null) {
			knobListener.onValueChanged(delta);
		}
	}

	@Override
	protected void onDraw(Canvas c) {
		c.rotate(getAngle(), width / 2, height / 2);
		super.onDraw(c);
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * @return the accumulated rotation in degrees.
	 */
	private float getAngle() {
		return angle;
	}

	/**
	 * Only changes the stored angle; callers must invalidate for the new rotation to show.
	 */
	public void rotateBy(int degrees) {
		angle += degrees;
	}

}
