/*
 * Links the colour picker to the ball: each colour change is broadcast as text, and any touch on
 * the picker checks its radio button so the colour mode follows the user.
 */
package com.quavofen.ace.emdr;

import android.content.Intent;
import android.view.MotionEvent;

/** 色が選択されたときのコールバック */
class ColorPickerListener implements TouchListener
{
    final ParamActivity activity;

    ColorPickerListener(ParamActivity owner) {

        this.activity = owner;
    }

    @Override
    public void onColorChanged(int color)
    {
        Intent colorIntent = new Intent("com.quavofen.ace.emdr0.BROADCAST_BALL_COLOR");
        // The colour travels as the decimal form of the packed int, e.g. opaque red 0xFFFF0000
        // becomes "-65536".
        colorIntent.putExtra("com.quavofen.ace.emdr0.INTENT_BALL_COLOR", Integer.toString(color));
        activity.activity.sendBroadcast(colorIntent);
    }

    @Override
    public void onTouch(MotionEvent event) {
        activity.modeGroup.check(R.id.radioButtonColorPicker);
    }
}
