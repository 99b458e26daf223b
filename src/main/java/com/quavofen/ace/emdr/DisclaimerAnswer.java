package com.quavofen.ace.emdr;

//------------------------------------------------------------------------------
/**
 * Answer to disclaimer dialog.
 */
enum DisclaimerAnswer {
	
	/** User rejects. */
	No,
	/** User accepts. */
	Yes;
	
}
