package com.quavofen.ace.emdr;

//------------------------------------------------------------------------------
/** Mode in which a dialog box is shown. */
enum DialogMode {
	
	Confirm,
	Show;
	
}
