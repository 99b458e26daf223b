/*
 * Runs on a worker thread: downloads the bitmap through the manager, which caches it on success,
 * then sends it, or null on failure, to the handler's thread.
 */
package com.quavofen.mylib.android;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageLoadTask implements Runnable {
	final BitmapManager manager;

	private final String url;
	private final Handler handler;

	ImageLoadTask(BitmapManager manager, String url, Handler handler) {
		super();

		this.manager = manager;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		Bitmap bmp = manager.downloadBitmap(url);
		Message message = Message.obtain();
		message.obj = bmp;

		handler.sendMessage(message);
	}
}
