/*
 * Connects ShareBase to an action-bar ShareActionProvider on API 14 and later. onCreateMenu must
 * run first to capture the provider from the menu item. shareImage then downloads the image in
 * CreateIntent mode, and the resulting intent reaches setShareIntent through the handler and is
 * installed on that provider. Below API 14, showShareMenuItem, onCreateMenu and setShareIntent
 * return without effect.
 */
package com.quavofen.mylib.android.share;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ShareActionProvider;

import com.quavofen.mylib.android.AppUtils;

public class ShareMenuProvider extends ShareBase {
	private ShareActionProvider shareProvider;
	
	public ShareMenuProvider(Activity activity, int menuItemId) {
		super(activity, menuItemId);
	}
	
	public void showShareMenuItem(Menu menu) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return;
		}
		
		MenuItem menuItem = menu.findItem(getMenuItemId());
        if (menuItem != null) {
            menuItem.setVisible(true);
        }
	}
	
	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void onCreateMenu(Menu menu) {
		AppUtils.getCallerTag();
		
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return;
		}
		super.onCreateMenu(menu);
		
		MenuItem item = menu.findItem(getMenuItemId());
		// The item at menuItemId must declare a ShareActionProvider. A missing item or a different
		// provider type throws here.
		shareProvider = (ShareActionProvider) item.getActionProvider();            
		shareProvider.setShareHistoryFileName("share_history.xml");
		shareProvider.setOnShareTargetSelectedListener(new ShareTargetListener(this));
	}

	public void shareImage(String subject, String text, String imageUrl) {
		// CreateIntent makes the task post the intent to this provider instead of opening a
		// chooser.
		this.setMode(ShareMode.CreateIntent);
		new ShareImageTask(this).execute(new String[] { subject, text, imageUrl });
    }
    
    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void setShareIntent(Intent intent) {
    	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return;
		}
    	// Intents that arrive before onCreateMenu has set the provider are dropped.
    	if (shareProvider != null) {
    		shareProvider.setShareIntent(intent);
    	}
    }
}
