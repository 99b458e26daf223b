/*
 * Receives image-loader callbacks for wallpaper loads and reports them back to the controller.
 * Cancellation, completion and failure each clear the loading flag so the next request can
 * proceed. Only completion makes the loaded buffer the active slot and announces readiness. A
 * failure of the out-of-memory type also sets the controller's static flag.
 */
package com.quavofen.ace.emdr;

import static com.quavofen.mylib.android.AppUtils.logDebugTagged;
import static com.quavofen.mylib.android.AppUtils.logError;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.FailReason.FailType;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class WallpaperLoadListener implements ImageLoadingListener {
    final WallpaperController controller;

    WallpaperLoadListener(WallpaperController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        controller.setLoading(false);
        logDebugTagged("ProcWallpaper", imageUri);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        controller.setLoading(false);

        // bufIdx is copied only after the load completes, so getActiveSlot switches only to a slot
        // whose image is ready.
        controller.setSlotIdx(controller.getBufIdx());
        EmdrUtils.broadcastReadyWallpaper();
        logDebugTagged("ProcWallpaper", "bufIdx=" + controller.slotIdx + " " + imageUri);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failureReason) {
        controller.setLoading(false);

        FailType type = failureReason.getType();
        logError(imageUri + " reason=" + type.name());
        if (type == FailType.OUT_OF_MEMORY) {
            WallpaperController.setOutOfMemory(true);
        }
    }

    public void onLoadingProgressChanged(String imageUri, View view, int current, int total) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Only logs, since the controller set the loading flag before starting the load.
        logDebugTagged("ProcWallpaper", "");
    }
}
