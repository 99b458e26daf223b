/*
 * Builds ACTION_SEND intents for text with an optional PNG image. It either opens a chooser or
 * passes the intent to subclasses through the setShareIntent hook. ShareImageTask sends finished
 * intents back to the constructing thread through the ShareHandler created in the constructor, and
 * mode decides which of the two paths that task takes.
 */
package com.quavofen.mylib.android.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareBase {
	private ShareMode mode = ShareMode.ScreenShot;
	private Activity activity;	
	ShareHandler handler;
	private int menuItemId;
	private String fileName;

	public ShareBase(Activity activity, int menuItemId) {
		this.activity = activity;
		this.menuItemId = menuItemId;
		// Handler's no-argument constructor binds to the current thread's Looper, so construct
		// this on a thread that has one, normally the UI thread.
		handler = new ShareHandler(this, activity);
		setFileName("image.png");
	}

	protected ShareMode getMode() {
		return mode;
	}

	public void setMode(ShareMode mode) {
		this.mode = mode;
	}
	
	protected int getMenuItemId() {
		return this.menuItemId;
	}

	public void onCreateMenu(Menu menu) {
	}
		
	protected Intent createShareIntent(String subject, String text, Bitmap bitmap)
			throws IOException {
		String mime = "text/plain";
		String filePath = null;

		if (bitmap != null) {
			mime = "image/png";
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
			filePath = Environment.getExternalStorageDirectory()
					.getPath()
					+ File.separator
					+ getFileName();
			File f = new File(filePath);
			FileOutputStream fo = new FileOutputStream(f);
			try {
				fo.write(bytes.toByteArray());
				fo.flush();
			} finally {
				fo.close();
			}
		}

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType(mime);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		
		if (filePath != null) {
			intent.putExtra(
					Intent.EXTRA_STREAM,
					Uri.parse("file://" + filePath));
		}

		return intent;
	}

	protected Activity getActivity() {
		return activity;
	}
	
	final void shareVia(String subject, String text, Bitmap bitmap) throws IOException {
		Intent intent = createShareIntent(subject, text, bitmap);
		getActivity().startActivity(Intent.createChooser(intent,"Share via"));				
	}
	
	/**
	 * Empty hook that ShareHandler calls with each intent built outside ImageUrl mode.
	 */
	protected void setShareIntent(Intent intent) {
	}
	
    static String forceHttp(String url) { 
    	return url.replaceFirst("^https:", "http:");
    }
    
	private String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
