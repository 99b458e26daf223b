/*
 * Turns verbose logging on or off to match a checkable control, each time its state changes.
 */
package com.quavofen.ace.emdr;

import android.widget.CompoundButton;

import com.quavofen.mylib.android.AppUtils;

class VerboseLogCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TestFragment fragment;

    VerboseLogCheckListener(TestFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
        // Checked enables verbose logging and unchecked disables it; no other state changes.
        AppUtils.setVerbose(isChecked);
    }
}
