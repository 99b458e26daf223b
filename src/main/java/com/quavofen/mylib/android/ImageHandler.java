package com.quavofen.mylib.android;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageHandler extends Handler {

	final BitmapManager manager;

	private final ImageView view;
	private final String url;

	ImageHandler(BitmapManager manager, ImageView imageView, String url) {
		super();

		this.manager = manager;
		this.view = imageView;
		this.url = url;
	}

	@Override
	public void handleMessage(Message msg) {
		// wrong view?
		// Note that ListViews and GridViews can reuse views, in which case
		// we have to check that we are putting the image to a current view.
		String currentUrl = manager.viewUrls.get(view);
		if ((currentUrl != null) && (currentUrl.equals(url))) {
			if (msg.obj != null) {
				view.setImageBitmap((Bitmap) msg.obj);
			} else {
				view.setImageBitmap(manager.getPlaceholder());
			}
		}
	}
}
