/*
 * Saves the chosen background spinner position under emdrBackground each time an item is selected;
 * clearing the selection writes nothing.
 */
package com.quavofen.ace.emdr;

import android.view.View;
import android.widget.AdapterView;

import com.quavofen.mylib.android.PrefsUtil;

/**
 *  背景設定リスナー
 *
 */
class BackgroundListener implements AdapterView.OnItemSelectedListener
{
    final ParamActivity activity;

    BackgroundListener(ParamActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> spinner, View view, int position, long id)
    {
        // Stored as text, e.g. the third item becomes "2", so readers must parse it back to an
        // index.
        String background = String.valueOf(position);

        PrefsUtil.putString(activity.activity, "emdrBackground", background);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


}
