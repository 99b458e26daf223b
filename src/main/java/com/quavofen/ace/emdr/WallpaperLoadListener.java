package com.quavofen.ace.emdr;

import static com.quavofen.mylib.android.AppUtils.logDebugTagged;
import static com.quavofen.mylib.android.AppUtils.logError;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Cancel, complete and failure all clear the controller's loading flag so the next request can
 * proceed; start and progress leave it set.
 */
class WallpaperLoadListener implements com.b.a.b.a.d {
    final WallpaperController controller;

    WallpaperLoadListener(WallpaperController controller0) {
        super();
        controller = controller0;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        controller.setLoading(false);
        logDebugTagged("ProcWallpaper", imageUri);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        controller.setLoading(false);

        // The loaded slot becomes active only on success, so a failure keeps the previous active
        // slot.
        controller.setSlotIdx(controller.getBufIdx());
        EmdrUtils.broadcastReadyWallpaper();
        logDebugTagged("ProcWallpaper", "bufIdx=" + controller.slotIdx + " " + imageUri);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.b.a.b.a.a_2 failureReason) {
        controller.setLoading(false);

        com.b.a.b.a.b type = failureReason.a();
        logError(imageUri + " reason=" + type.name());
        // The flag stays set until a new controller is constructed.
        if (type == com.b.a.b.a.b.OUT_OF_MEMORY) {
            WallpaperController.setOutOfMemory(true);
        }
    }

    @Override
    public void onLoadingProgressChanged(String imageUri, View view, int current, int total) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        logDebugTagged("ProcWallpaper", "");
    }
}
