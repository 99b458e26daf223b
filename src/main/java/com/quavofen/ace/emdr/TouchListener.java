package com.quavofen.ace.emdr;

import android.view.MotionEvent;

/**
 * Callbacks for raw motion events and for a rotation by a whole number of degrees.
 */
public interface TouchListener {
    void onMotion(MotionEvent event);
    void onRotate(int degree);
}
