/*
 * Holds one wallpaper entry and the ImageView its thumbnail loads into. parseEntry splits a
 * comma-separated line into a URL and a path. The thumbnail and display URLs are both built from
 * that path, so after a malformed entry they become null or empty.
 */
package com.quavofen.ace.emdr;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

public class WallpaperSlot {
    final WallpaperController controller;
    private String path;
    private String url;
    private ImageView imageView;

    public WallpaperSlot(WallpaperController controller, Context context) {
        this.controller = controller;
        imageView = new ImageView(context);
    }

    public void parseEntry(String entry) {
        try {
            String[] parts = entry.split(",");
            // Fields after the second are ignored; for example, "u,a/b.jpg,x" keeps u and a/b.jpg.
            // Fewer than two fields clears both, so a stale path can't reach the next thumbnail.
            if (parts.length >= 2) {
                setUrl(parts[0]);
                path = parts[1];
            } else {
                setUrl(null);
                path = null;
            }
        } catch (Exception e) {
            setUrl(null);
            path = null;
            e.printStackTrace();
        }
    }

    public String getThumbUrl() {
        String path = getPath();
        // A null path yields null rather than a URL ending in "null".
        if (path == null) return null;

        String base = "http://cdn.gallery.example/uploads/thumbs/UserPhoto/686x690/";
        // For example, the path "a/b.jpg" becomes the thumbnail base followed by "a/b.jpg".
        return base + path;
    }

    // accessors
    private String getPath() {
        return path;
    }

    private void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayPath() {
        String ret = "";
        if (getPath() == null) return ret;

        try {
            String[] parts = getPath().split("/");
            // The path needs a non-empty first segment before a slash. For example, "cats/b.jpg"
            // gives controller.baseUrl + "cats/commons", while "b.jpg" or "/b.jpg" gives an empty
            // string.
            if (parts.length >= 2) {
                String folder = parts[0];
                if (!TextUtils.isEmpty(folder)) {
                    String filename = "commons";
                    ret = controller.baseUrl + folder + "/" + filename;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public Drawable getDrawable() {
        Drawable ret = null;
        // imageView is created in the constructor, so this returns whatever drawable the loader
        // last set, or null before any load.
        if (imageView == null) return ret;
        ret = imageView.getDrawable();
        return ret;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
