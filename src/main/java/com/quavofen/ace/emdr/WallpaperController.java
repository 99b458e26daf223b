/*
 * Cycles wallpaper images from a remotely fetched URL list. start registers a receiver for forward
 * and reverse request broadcasts. On first use it also creates the single slot and load listener
 * and launches WallpaperFwdThread, which fetches and shuffles the list and then requests the first
 * image. Each request moves urlIndex with wrap-around, parses the entry into the slot and hands
 * its thumbnail URL to the image loader. The loading flag drops further requests until
 * WallpaperLoadListener clears it, and on success the listener makes the loaded buffer the active
 * slot. stop only unregisters the receiver.
 */
package com.quavofen.ace.emdr;

import static com.quavofen.mylib.android.AppUtils.logDebugTagged;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.quavofen.mylib.backoffice.CloudVersionChecker;
import mylib.material.MaterialImageType;
import mylib.CardSeparators;
import mylib.UniqueId;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class WallpaperController implements AppConfig {
    /**
     * This is static, so an out-of-memory failure seen by any instance is visible to all. Each new
     * controller resets it.
     */
    private static boolean sOutOfMemory = false;

    private boolean enabled = false;
    private Context context;
    private WallpaperSlot[] slots;
    private WallpaperLoadListener loadListener;
    /**
     * Volatile because the fetch thread replaces the list while main-thread broadcast handling
     * reads it. Readers see either the empty list set at the start of a fetch or a fully built
     * one.
     */
    private volatile ArrayList<String> imageUrls;
    String baseUrl = "http://www.gallery.example/photo/";
    /**
     * urlIndex is advanced before each read, so the first forward request shows entry 1, not entry
     * 0. For example, with 3 URLs forward requests show 1, 2, 0, 1.
     */
    private int urlIndex = 0;
    private int bufIdx = 0;
    /**
     * Index of the slot whose image last finished loading. It is package-visible because
     * WallpaperLoadListener reads it directly.
     */
    int slotIdx = 0;
    private boolean loading = false;
    /**
     * A single receiver instance, so that start and stop register and unregister the same object.
     */
    private final BroadcastReceiver receiver = new WallpaperReceiver(this);

    public WallpaperController() {
        setOutOfMemory(false);
    }

    public void start(Context context) {
        logDebugTagged("ProcWallpaper", "start...");

        setContext(context);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.quavofen.ace.emdr0.BROADCAST_REQ_WALLPAPER_FWD");
        filter.addAction("com.quavofen.ace.emdr0.BROADCAST_REQ_WALLPAPER_REV");
        // The receiver is registered on every start call, even when the setup below is skipped.
        getContext().registerReceiver(receiver, filter);

        int counter = 0;
        // The slots, listener and fetch thread are created only on the first start. enabled is
        // never set back to false, so later starts only re-register the receiver.
        if (!isEnabled()) {
            loadListener = new WallpaperLoadListener(this);
            slots = new WallpaperSlot[1];
            setBufIdx(0);
            setSlotIdx(0);
            for (int i = 0; i < 1; i++) {
                slots[i] = new WallpaperSlot(this, context);
            }
            new WallpaperFwdThread(this).start();
            counter += 1;
        }

        setEnabled(true);
        logDebugTagged("ProcWallpaper", "done. " + counter);
    }

    public void stop(Context context) {
        logDebugTagged("ProcWallpaper", "start...");

        // Uses the passed context, which must be the one start registered with; otherwise
        // unregisterReceiver throws IllegalArgumentException.
        context.unregisterReceiver(receiver);

        int counter = 0;
        logDebugTagged("ProcWallpaper", "done. " + counter);
    }

    final boolean loadImageUrls() {
        boolean ret = false;
        // The list is cleared first, so a failed fetch leaves it empty and nextUrl returns null.
        imageUrls = new ArrayList<String>();
        final String urlString = CloudVersionChecker.fetchFor(MaterialImageType.MaterialImage01, "UTF-8");
        if (urlString == null) {
            logDebugTagged("ProcWallpaper", "Could not retrieve image URLs");
            return ret;
        }

        // random keys in a sorted map shuffle the order of the URLs
        SortedMap<String, String> sortedMap = new TreeMap<String, String>();
        String[] lines = urlString.split(CardSeparators.LINE);
        int counter = 0;
        for (String line : lines) {
            counter += 1;
            UniqueId uuid = UniqueId.generate();
            double v = Math.random();
            // The key is a two-decimal random number plus a unique id, for example "0.37_<id>"
            // sorts before "0.52_<id>". The id keeps equal random prefixes from overwriting each
            // other in the map.
            String key = String.format(Locale.US, "%.2f", v) + "_" + uuid.value();
            sortedMap.put(key, new String(line));
        }

        // Filled aside and then published whole, so the main thread never reads a list being filled.
        ArrayList<String> urls = new ArrayList<String>();
        for (Map.Entry<String, String> entry : sortedMap.entrySet()) {
            urls.add(entry.getValue());
        }
        imageUrls = urls;

        logDebugTagged("ProcWallpaper", "Retrieved image URL #" + counter);

        ret = true;
        return ret;
    }

    final void showNext() {
        final boolean isPrev = false;
        showWallpaper(isPrev);
    }

    void showWallpaper(boolean isPrev) {
        // Requests that arrive while an image is loading are dropped, not queued.
        if (isLoading()) return;

        final String url = nextUrl(isPrev);
        // Without a URL (list not fetched or empty) the request ends before the loading flag is
        // set, so later requests still proceed.
        if (url == null) return;

        // The flag is set before the hand-off so a second broadcast can't start a parallel load.
        // Only the load listener clears it.
        setLoading(true);
        WallpaperSlot slot = currentSlot();
        slot.parseEntry(url);
        final String thumbnailUrl = slot.getThumbUrl();

        logDebugTagged("ProcWallpaper", "bufIdx=" + getBufIdx() + " " + thumbnailUrl);
        TheApp.fromContext(getContext()).getImageLoaderWrapper().displayWallpaperImage(slot.getImageView(), thumbnailUrl,
                loadListener);
    }

    private WallpaperSlot currentSlot() {
        // With one slot, the buffer index always wraps back to 0.
        advanceBuf();
        return slots[getBufIdx()];
    }

    /**
     * Returns null until start has built the slots.
     */
    public WallpaperSlot getActiveSlot() {
        WallpaperSlot ret = null;
        if (slots != null) {
            WallpaperSlot slot = slots[getSlotIdx()];
            if (slot != null) ret = slot;
        }
        return ret;
    }

    private String nextUrl(boolean isPrev) {
        String ret = null;
        // Returns null for both a list not yet fetched and an empty one.
        if (imageUrls == null) return ret;

        int size = imageUrls.size();
        if (size <= 0) return ret;

        if (isPrev == false) {
            urlIndex++;
            if (urlIndex >= size) {
                urlIndex = 0;
            }
        } else {
            // Backward moves wrap to the last entry. For example, with 3 URLs and urlIndex 0, the
            // previous URL is index 2.
            urlIndex--;
            if (urlIndex < 0) {
                urlIndex = size - 1;
            }
        }
        ret = imageUrls.get(urlIndex);
        return ret;
    }

    // accessors
    final int getBufIdx() {
        return bufIdx;
    }

    private void advanceBuf() {
        bufIdx++;
        // The bound 1 matches the single slot created in start, so both must change together.
        if (getBufIdx() >= 1) {
            setBufIdx(0);
        }
        logDebugTagged("ProcWallpaper", "" + bufIdx);
    }

    private void setBufIdx(int idx) {
        bufIdx = idx;
        logDebugTagged("ProcWallpaper", "" + bufIdx);
    }

    private int getSlotIdx() {
        return slotIdx;
    }

    void setSlotIdx(int idx) {
        slotIdx = idx;
    }

    private boolean isLoading() {
        return loading;
    }

    final void setLoading(boolean loading) {
        this.loading = loading;
    }

    final Context getContext() {
        return context;
    }

    private void setContext(Context context) {
        this.context = context;
    }

    private boolean isEnabled() {
        return enabled;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static boolean isOutOfMemory() {
        return sOutOfMemory;
    }

    /**
     * The load listener sets this to true on an out-of-memory failure; only the constructor resets
     * it to false.
     */
    static void setOutOfMemory(boolean outOfMemory) {
        WallpaperController.sOutOfMemory = outOfMemory;
    }
}
