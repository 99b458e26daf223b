package com.quavofen.mylib.android;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Offers centralized access to an image cache to be used by potentially various
 * Activities. Downloaded images are kept in a size-bounded LRU cache so that
 * it can quickly serve images that have been previously served. Images are
 * downloaded in the background and posted to the requesting views.
 */
public enum BitmapManager {

	INSTANCE;

	private Bitmap placeholder;

	public String tag = "BitmapManager";

	final Bitmap getPlaceholder() {
		return placeholder;
	}

	Map<ImageView, String> viewUrls = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());

	/** SOFT: GC friendly */
	private final Map<String, SoftReference<Bitmap>> softCache = new HashMap<String, SoftReference<Bitmap>>();
	/** HARD: Strong reference / RESIST GC, sized by byte count */
	private final LruCache<String, Bitmap> lruCache = new BitmapCache(
			this, 1024 * 1024 * 10);

	private final ExecutorService executor = Executors.newFixedThreadPool(5);

	public void display(String url, ImageView imageView) {
		displayScaled(url, imageView, -1);
	}

	/**
	 * Loads the bitmap that is found on the provided URL into the provided
	 * ImageView.
	 * 
	 * @param url
	 *            the image address
	 * @param imageView
	 *            the UI view which to associate the image with
	 * @param cropWidth
	 *            display width to scale. If set to negative value, width will
	 *            not be scaled.
	 */
	public void displayScaled(String url, ImageView imageView, int cropWidth) {
		url = AppUtils.forceHttp(url);
		viewUrls.put(imageView, url);
		Bitmap bitmap = getCached(url);
		if (bitmap != null) {
			if (cropWidth > 0) {
				float ratio = (float) cropWidth / bitmap.getWidth();
				float height = ratio * bitmap.getHeight();
				bitmap = Bitmap.createScaledBitmap(bitmap,
						(int) (ratio * bitmap.getWidth()), (int) height, true);
			}

			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageBitmap(getPlaceholder());
			loadAsync(url, imageView);
		}
	}

	/**
	 * Returns the most appropriate bitmap found in cache, if available.
	 * 
	 * @param url
	 *            the address of the image where the bitmap is sought
	 * @return the bitmap, if found. Null if none is found.
	 */
	private Bitmap getCached(String url) {
		Bitmap bmp = lruCache.get(url);

		if (bmp == null) {
			// try to recover from softcache
			if (softCache.containsKey(url)) {
				SoftReference<Bitmap> softRef = softCache.get(url);
				bmp = softRef.get();
			}
		}

		return bmp;
	}

	@SuppressLint("HandlerLeak")
	private void loadAsync(String url, ImageView imageView) {

		ImageHandler handler = new ImageHandler(this, imageView, url);

		// Launch a thread to download the image
		executor.submit(new ImageLoadTask(this, url, handler));
	}

	/**
	 * Fetches the bitmap that is found on the provided URL and returns it. This
	 * method will update the cache before it returns the bitmap.
	 * 
	 * @param url
	 *            the address of the bitmap
	 * @return null if no bitmap could be downloaded or IO exceptions occurred
	 *         while parsing.
	 */
	final Bitmap downloadBitmap(String url) {
		Bitmap bitmap = null;
		try {
			URL aURL = new URL(url);
			InputStream in = (InputStream) aURL.getContent();
			bitmap = BitmapFactory.decodeStream(in);
			in.close();

			if (bitmap != null) {
				lruCache.put(url, bitmap);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}
}
