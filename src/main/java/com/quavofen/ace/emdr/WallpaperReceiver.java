/*
 * Routes the two wallpaper request broadcasts to the controller: forward shows the next URL and
 * reverse the previous one. Other actions are logged and ignored. A receiver registered this way
 * runs on the main thread.
 */
package com.quavofen.ace.emdr;

import static com.quavofen.mylib.android.AppUtils.logDebugTagged;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WallpaperReceiver extends BroadcastReceiver {
    final WallpaperController controller;

    WallpaperReceiver(WallpaperController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        logDebugTagged("ProcWallpaper", action);

        // The filter registered in start admits only these two actions.
        if (action.equals("com.quavofen.ace.emdr0.BROADCAST_REQ_WALLPAPER_FWD")) {
            controller.showNext();
        } else if (action.equals("com.quavofen.ace.emdr0.BROADCAST_REQ_WALLPAPER_REV")) {
            final boolean isPrev = true;
            // Reverse calls showWallpaper directly, since the controller has no showPrev
            // counterpart.
            controller.showWallpaper(isPrev);
        }
    }
}
