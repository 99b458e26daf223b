/*
 * Message codes posted from ShareImageTask to ShareHandler, carried as ordinals in Message.what.
 */
package com.quavofen.mylib.android.share;

enum ShareAction {
	SetIntent;
	
    public static ShareAction fromOrdinal(int ord){ 
    	// An ordinal outside the constants throws ArrayIndexOutOfBoundsException.
    	return ShareAction.values()[ord];
    }
}
