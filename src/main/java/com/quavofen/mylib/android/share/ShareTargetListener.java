package com.quavofen.mylib.android.share;

import android.content.Intent;
import android.widget.ShareActionProvider;

class ShareTargetListener implements ShareActionProvider.OnShareTargetSelectedListener {
	final ShareMenuProvider owner;
	
	ShareTargetListener(ShareMenuProvider own) {
		owner = own;		
	}
	
    @Override
    public boolean onShareTargetSelected(ShareActionProvider provider,
            Intent intent) {
        return true;
    }
}
