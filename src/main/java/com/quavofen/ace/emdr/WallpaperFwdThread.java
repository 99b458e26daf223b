/*
 * Runs the URL fetch off the calling thread. If the fetch succeeds, it asks EmdrUtils for a
 * forward wallpaper request so the first image loads.
 */
package com.quavofen.ace.emdr;

import static com.quavofen.mylib.android.AppUtils.logDebugTagged;

class WallpaperFwdThread extends Thread {
    final WallpaperController controller;

    WallpaperFwdThread(WallpaperController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void run() {
        boolean ok = controller.loadImageUrls();
        // If the fetch fails, nothing is requested, so this start shows no wallpaper.
        if (ok) {
            String className = "WallpaperFwd";
            logDebugTagged("ProcWallpaper", className);
            final boolean forward = true;
            EmdrUtils.requestWallpaper(controller.getContext(), forward, 0);
        }
    }
}
