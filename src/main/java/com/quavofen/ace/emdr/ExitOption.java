package com.quavofen.ace.emdr;

import android.content.res.Resources;

//------------------------------------------------------------------------------
/**
 * What to do when user exits app.
 */
enum ExitOption {
	
	/** Exit the app. */
	Finish(R.string.exitAppFinish);
	
	private int labelRes;
	
	private ExitOption(int resId) {
		labelRes = resId;
	}
	
	/**
	 * Computed once at class load from the declared constants.
	 */
	public static final int count = values().length;
	
	/** Convert from an integer (for array indexing). */
	public static ExitOption fromOrdinal(int ordinal) { return values()[ordinal]; }
	
	private int getLabelRes() { return labelRes; }
	
	/** Retrieve a list of localized labels from resources. */
	public static CharSequence[] getLabels(final Resources res) {
		// Indexed by ordinal, so entry i labels fromOrdinal(i) and labels follow declaration
		// order.
		final CharSequence[] result = new CharSequence[count];
		
		for (ExitOption option : values()) {
			result[option.ordinal()] = res.getString(option.getLabelRes());
		}
		
		return result;
	}
	
}
