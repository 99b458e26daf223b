/*
 * Draws a 200 by 200 pixel colour picker: a rainbow ring around a filled centre circle in the
 * current colour. Touches on the ring set the centre colour from the touch angle through colorAt,
 * which spreads sweepColors around the circle as the ring's gradient does. A gesture that starts
 * on the centre sets dragging and shows a highlight ring, opaque while the finger stays inside.
 * Releasing inside the centre reports the colour through listener.onColorChanged. Drawing and
 * touch code share the fixed centre (100, 100) and centre radius 32.
 */
package com.quavofen.ace.emdr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

import com.quavofen.mylib.android.AppUtils;

//------------------------------------------------------------------------------
/** A colour wheel with a centre button showing the picked colour. */
public class ColorWheelView extends View {
	
    private Paint ringPaint;
    private Paint centerPaint;
    private final int[] sweepColors;
    
    private boolean pressed;
    private boolean dragging;
    
    private TouchListener listener;
    
    ColorWheelView(Context context, TouchListener listener, int originalColor) {
        super(context);
        this.listener = listener;
        // The first and last entries are both red, so the sweep closes without a seam; colorAt
        // sees six equal segments.
        sweepColors = new int[] { 0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF,
        		0xFF00FF00, 0xFFFFFF00, 0xFFFF0000};
        SweepGradient ringShader = new SweepGradient(0, 0, sweepColors, null);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setShader(ringShader);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(32);
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(originalColor);
        centerPaint.setStrokeWidth(5);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        // Half the 32 px stroke is subtracted, so the ring (radius 84) spans 68 to 100 px from the
        // centre and stays inside the measured box.
        float r = 100 - ringPaint.getStrokeWidth() * 0.5f;
        canvas.translate(100, 100);
        canvas.drawOval(new RectF(-r, -r, r, r), ringPaint);
        canvas.drawCircle(0, 0, 32, centerPaint);
        if (dragging) {
        	// Draw a ring around the chosen color.
        	int prevColor = centerPaint.getColor();
        	centerPaint.setStyle(Paint.Style.STROKE);
            // Full alpha while the finger is inside the centre, half once it has slid out;
            // setColor below puts back the colour's own alpha.
            if (pressed) centerPaint.setAlpha(0xFF);
            else centerPaint.setAlpha(0x80);
            // 37 px, just outside the 32 px filled circle.
            final float centerRadius = 32 + centerPaint.getStrokeWidth();
            canvas.drawCircle(0, 0, centerRadius, centerPaint);
            centerPaint.setStyle(Paint.Style.FILL);
        	centerPaint.setColor(prevColor);
        }
    }
    
    // Measure dimensions of ColorWheelView
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(200, 200);
    }
    
    private int lerpChannel(int c0, int c1, float p) {
        return Math.round((c1 - c0) * p) + c0;
    }
    
    /**
     * Linearly interpolates each ARGB channel between neighbouring entries, clamping p outside
     * [0,1] to the end colours. Example with sweepColors and p = 0.25: m = 1.5, i = 1, mp = 0.5;
     * blending 0xFFFF00FF with 0xFF0000FF gives red 128, green 0, blue 255.
     */
    private int colorAt(int[] colors, float p) {
    	int result;
        if (p <= 0) {
            result = colors[0];
        } else if (p >= 1) {
            result = colors[colors.length - 1];
        } else {
            float m = (colors.length - 1) * p;
            int i = (int) m;
            float mp = m - i;
            int c0 = colors[i];
            int c1 = colors[i + 1];
            int a = lerpChannel(Color.alpha(c0), Color.alpha(c1), mp);
            int r = lerpChannel(Color.red(c0), Color.red(c1), mp);
            int g = lerpChannel(Color.green(c0), Color.green(c1), mp);
            int b = lerpChannel(Color.blue(c0), Color.blue(c1), mp);
            result = Color.argb(a, r, g, b);
        }
        return result;
    }
    
    // Method to handle touch screen events
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		AppUtils.getCallerTag();
		// Every event is forwarded before local handling, including ones that miss the wheel.
		listener.onTouch(event);
		// These must match the translate and the centre circle drawn in onDraw.
		final float CENTER_X = 100;
		final float CENTER_Y = 100;
		final float CENTER_RADIUS = 32;
        float x = event.getX() - CENTER_X;
        float y = event.getY() - CENTER_Y;
        boolean inCenter = Math.sqrt(x * x + y * y) <= CENTER_RADIUS;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records whether the gesture began on the centre; it stays fixed until ACTION_UP.
                dragging = inCenter;
                if (inCenter) {
                    pressed = true;
                    invalidate();
                    break;
                }
                // A touch on the ring picks a colour at once
            case MotionEvent.ACTION_MOVE:
            	if (dragging) {
                    if (pressed != inCenter) {
                        pressed = inCenter;
                        invalidate();
                    }
                } else {
                    // atan2 yields -PI..PI; dividing by 2π and adding 1 to negatives maps it to
                    // [0,1). A touch straight below the centre gives PI/2, so unit is 0.25.
                    float angle = (float) Math.atan2(y, x);
                    // need to turn angle [-PI ... PI] into unit [0....1]
                    float unit = angle / 6.283185F;
                    if (unit < 0) unit += 1;
                    centerPaint.setColor(colorAt(sweepColors, unit));
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            	// The colour is reported only when the gesture both began and ended inside the
            	// centre.
            	if (dragging) {
                    if (inCenter) {
                    	listener.onColorChanged(centerPaint.getColor());
                    }
                    dragging = false;
                    invalidate();
                }
                break;
            default:
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }
	
}
