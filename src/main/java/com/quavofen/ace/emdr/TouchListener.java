package com.quavofen.ace.emdr;

import android.view.MotionEvent;

/**
 * Callbacks for a picked colour and for raw motion events.
 */
public interface TouchListener {
    void onColorChanged(int color);
    void onTouch(MotionEvent event);
}
