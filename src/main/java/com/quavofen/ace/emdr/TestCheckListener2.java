package com.quavofen.ace.emdr;

import android.widget.CompoundButton;

import com.quavofen.mylib.android.AppUtils;

/**
 * Turns verbose logging on or off app-wide to match the check box state.
 */
class TestCheckListener2 implements CompoundButton.OnCheckedChangeListener {
    final TestFragment fragment;

    TestCheckListener2(TestFragment f) {
        super();
        fragment = f;
    }

    @Override
    public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
        AppUtils.setVerbose(isChecked);
    }
}
