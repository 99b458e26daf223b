/*
 * On a click, opens the app market page for a fixed package name, using the market setting from
 * AppConfig.
 */
package com.quavofen.ace.emdr;

import android.view.View;

import com.quavofen.mylib.android.AppUtils;

class UpdateInfoClickListener implements View.OnClickListener {
    final UpdateInfoActivity owner;

    UpdateInfoClickListener(UpdateInfoActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        // The package name is a literal here, not read from the running app.
        String packageNameString = "com.quavofen.ace.emdr2";
        AppUtils.openMarket(owner.activity, packageNameString, AppConfig.market);
    }
}
