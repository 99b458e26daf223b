/*
 * Holds a shape together with a position and a paint for drawing. x and y start at the origin.
 */
package com.quavofen.ace.emdr;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;

public class WallpaperPaint {
    private ShapeDrawable shape;
    private float x = 0.0f;
    private float y = 0.0f;
    private float scale = 1.0f;
    private Paint paint;

    /**
     * The shape is fixed at construction and returned as-is by getShape.
     */
    public WallpaperPaint(ShapeDrawable shape) {
        this.shape = shape;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getX() {
        return x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }

    public ShapeDrawable getShape() {
        return shape;
    }
}
