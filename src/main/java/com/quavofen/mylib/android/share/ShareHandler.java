/*
 * Runs on the Looper of the thread that built the ShareBase. It decodes Message.what as a
 * ShareAction and passes a SetIntent message's Intent to the owner's setShareIntent.
 */
package com.quavofen.mylib.android.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class ShareHandler extends Handler {
	private Activity activity;
	final ShareBase owner;
	
	ShareHandler(ShareBase owner, Activity activity) {
		super();
		this.owner = owner;
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message m) {
    	ShareAction action = ShareAction.fromOrdinal(m.what);
    	switch(action) {
    		case SetIntent:
    			Intent intent = (Intent) m.obj;
    			owner.setShareIntent(intent);
    			break;
    		default:
    			break;
    	}
	}
}
