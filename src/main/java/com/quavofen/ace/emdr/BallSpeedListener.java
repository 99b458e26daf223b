/*
 * Hands each speed seek bar value to EmdrUtils.broadcastBallSpeed and saves it under ball_speed,
 * for user drags and programmatic changes alike.
 */
package com.quavofen.ace.emdr;

import android.widget.SeekBar;

import com.quavofen.mylib.android.PrefsUtil;

class BallSpeedListener implements SeekBar.OnSeekBarChangeListener
{
    final ParamActivity activity;

    BallSpeedListener(ParamActivity owner) {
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
        EmdrUtils.broadcastBallSpeed(progress);
        PrefsUtil.putInt(TheApp.getAppContext(), "ball_speed", progress);
    }
}
