/*
 * Each click asks EmdrUtils for a random ball colour broadcast, whatever radio button is checked,
 * using no state of the owning activity.
 */
package com.quavofen.ace.emdr;

import android.view.View;

import com.quavofen.mylib.android.AppUtils;

/**
 * ランダムボタンのリスナ
 */
class RandomButtonListener implements View.OnClickListener
{
    final ParamActivity activity;

    RandomButtonListener(ParamActivity owner)
    {
        this.activity = owner;
    }

    @Override
    public void onClick(View v)
    {
        AppUtils.getCallerTag();
        EmdrUtils.broadcastBallColor("random");
    }


}
