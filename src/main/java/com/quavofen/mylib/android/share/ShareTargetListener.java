/*
 * Accepts every share target the provider reports by returning true, and takes no other action.
 */
package com.quavofen.mylib.android.share;

import android.content.Intent;
import android.widget.ShareActionProvider;

class ShareTargetListener implements ShareActionProvider.OnShareTargetSelectedListener {
	final ShareMenuProvider owner;
	
	ShareTargetListener(ShareMenuProvider owner) {
		this.owner = owner;		
	}
	
    @Override
    public boolean onShareTargetSelected(ShareActionProvider provider,
            Intent intent) {
        return true;
    }
}
