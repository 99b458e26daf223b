/*
 * Turns touch gestures on a rotary knob into fixed-step rotations. A pointer-down records the
 * starting angle. Each move compares the new angle with the stored one, rotates five degrees one
 * way or the other, and notifies the knob's listener.
 */
package com.quavofen.ace.emdr;

import android.view.MotionEvent;
import android.view.View;

class KnobTouchListener implements View.OnTouchListener {
    final RotaryKnobView knob;

    KnobTouchListener(RotaryKnobView knob) {
        super();
        this.knob = knob;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking drops the pointer-index bits, so ACTION_POINTER_DOWN is recognised whichever
        // pointer caused it.
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
        case MotionEvent.ACTION_MOVE:
            knob.invalidate();
            float x = event.getX(0);
            float y = event.getY(0);
            float newAngle = knob.angleOf(x, y);
            float deltaAngle = newAngle - knob.lastTouchAngle;
            knob.lastTouchAngle = newAngle;
            // Only the sign of the change counts, so small and large drags both rotate 5 degrees.
            // A delta of exactly 0 counts as -1.
            int direction = (deltaAngle > 0) ? 1 : -1;

            final int degree = 5;
            knob.rotateBy(direction * degree);
            knob.notifyListener(direction);
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            x = event.getX(0);
            y = event.getY(0);
            knob.lastTouchAngle = knob.angleOf(x, y);
            break;
        }

        // The event is always consumed, including actions this listener ignores.
        return true;
    }
}
