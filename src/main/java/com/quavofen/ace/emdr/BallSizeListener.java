/*
 * Sends each ball size seek bar value in a broadcast and saves it under ball_size.
 */
package com.quavofen.ace.emdr;

import android.content.Intent;
import android.widget.SeekBar;

import com.quavofen.mylib.android.PrefsUtil;

class BallSizeListener implements SeekBar.OnSeekBarChangeListener
{
    final ParamActivity activity;

    BallSizeListener(ParamActivity owner)
    {
        this.activity = owner;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Progress is passed unchanged as an int extra, so receivers get the bar's raw scale;
        // drags and programmatic changes are treated alike.
        Intent sizeIntent = new Intent("com.quavofen.ace.emdr0.BROADCAST_BALL_SIZE");
        sizeIntent.putExtra("com.quavofen.ace.emdr0.INTENT_BALL_SIZE", progress);
        activity.activity.sendBroadcast(sizeIntent);

        PrefsUtil.putInt(TheApp.getAppContext(), "ball_size", progress);
    }
}
