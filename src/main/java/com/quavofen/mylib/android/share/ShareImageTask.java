/*
 * Downloads an image on a background thread and shares it, with subject and text, through its
 * ShareBase owner. In ImageUrl mode it opens the chooser straight away. In any other mode it
 * builds the intent and posts it to the owner's handler, so setShareIntent runs on that handler's
 * thread.
 */
package com.quavofen.mylib.android.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class ShareImageTask extends AsyncTask<String, Void, Boolean> {
	final ShareBase owner;
		
	public ShareImageTask(ShareBase owner) {
		super();
		this.owner = owner;
	}

	@Override
    protected Boolean doInBackground(String... params) {
      return shareInBackground(params);
    }
	
	@Override
	protected void onPostExecute(Boolean result) {
		onResult(result);
	}
	
	protected Boolean shareInBackground(String... params) {
	 Boolean shared = false;

	 try {
	   // Expects subject, text and image URL in that order. With fewer than three params it
	   // returns false without touching the network.
	   if (params != null && params.length >= 3) {
	     String subject = params[0];
	     String text = params[1];
	     String imageUrl = params[2];
	
	     URL url = new URL(imageUrl);
	     Object content = url.getContent();
	     Bitmap bitmap = BitmapFactory.decodeStream((InputStream) content);
	     ((InputStream) content).close();
	
	     if (owner.getMode() == ShareMode.ImageUrl) {
	    	 owner.shareVia(subject, text, bitmap);
	     } else {
	    	 Intent intent = owner.createShareIntent(subject, text, bitmap);
	    	 Message setIntent = Message.obtain(owner.handler, ShareAction.SetIntent.ordinal(), intent);
	    	 owner.handler.sendMessage(setIntent);
	     }
	
	     // Becomes true whenever no IOException was thrown. An image that fails to decode arrives
	     // here as a null bitmap, which produces a text-only intent.
	     shared = true;
	   }   
	 } catch (MalformedURLException e) {
	   e.printStackTrace();
	 } catch (IOException e) {
	   e.printStackTrace();
	 }
	
	 return shared;
	}
	
	/**
	 * Empty hook, called on the UI thread with the background result.
	 */
	protected void onResult(Boolean result) {
	}
}
