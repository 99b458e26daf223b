/*
 * Broadcasts each blur seek bar value and stores it under ball_blur, so the display follows the
 * bar and the value survives restarts.
 */
package com.quavofen.ace.emdr;

import android.content.Intent;
import android.widget.SeekBar;

import com.quavofen.mylib.android.PrefsUtil;

class BallBlurListener implements SeekBar.OnSeekBarChangeListener
{
    final ParamActivity activity;

    BallBlurListener(ParamActivity owner)
    {
        this.activity = owner;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Runs for programmatic setProgress changes too, since fromUser is not checked, so
        // restoring the bar also re-sends and re-saves the value.
        Intent blurIntent = new Intent("com.quavofen.ace.emdr0.BROADCAST_BALL_BLUR");
        blurIntent.putExtra("com.quavofen.ace.emdr0.INTENT_BALL_BLUR", progress);
        activity.activity.sendBroadcast(blurIntent);

        PrefsUtil.putInt(TheApp.getAppContext(), "ball_blur", progress);
    }

}
