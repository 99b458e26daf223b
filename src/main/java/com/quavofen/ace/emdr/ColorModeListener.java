/*
 * Keeps the owning activity's colorMode in step with the checked radio button: the picker button
 * means Picker, and any other id means Random.
 */
package com.quavofen.ace.emdr;

import android.widget.RadioGroup;

import com.quavofen.mylib.android.AppUtils;

/**
 * ラジオボタンのリスナー
 */
class ColorModeListener implements RadioGroup.OnCheckedChangeListener
{
    final ParamActivity activity;

    ColorModeListener(ParamActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        if (checkedId == R.id.radioButtonColorPicker)
            activity.colorMode = ColorMode.Picker;
        else {
            // Choosing Random also requests a random colour right away; choosing Picker broadcasts
            // nothing here.
            activity.colorMode = ColorMode.Random;
            EmdrUtils.broadcastBallColor("random");
        }
        AppUtils.logDebug("ColorMode=" + activity.colorMode.name());
    }
}
