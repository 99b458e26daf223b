/*
 * Saves a checkable control's state as the update-info do-not-show flag, each time that state
 * changes.
 */
package com.quavofen.ace.emdr;

import android.widget.CompoundButton;

import com.quavofen.mylib.android.PrefsUtil;

class UpdateInfoCheckListener implements CompoundButton.OnCheckedChangeListener {
    final UpdateInfoActivity owner;

    UpdateInfoCheckListener(UpdateInfoActivity activity) {
        owner = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
        // Checked stores true and unchecked stores false, so the flag always mirrors the box.
        PrefsUtil.putBoolean(owner.activity, "pref_update_info_do_not_show", isChecked);
    }
}
