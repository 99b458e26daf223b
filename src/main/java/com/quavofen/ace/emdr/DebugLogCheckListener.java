/*
 * Turns debug logging on or off to match a checkable control's new state, each time that state
 * changes.
 */
package com.quavofen.ace.emdr;

import android.widget.CompoundButton;

import com.quavofen.mylib.android.AppUtils;

class DebugLogCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TestFragment fragment;

    DebugLogCheckListener(TestFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
        // The checked state passes straight through, so unchecking disables debug output.
        AppUtils.setDebugEnabled(isChecked);
    }
}
