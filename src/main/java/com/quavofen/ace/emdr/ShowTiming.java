package com.quavofen.ace.emdr;

//------------------------------------------------------------------------------
/**
 * Timing option when to show Twitter.
 */
enum ShowTiming {
	/** Always show Twitter. */
	Always,
	/** Show Twitter only sometimes. */
	Sometimes,
	/** Show Twitter only from time to time. */
	FromTimeToTime,
	/** Never show Twitter. */
	Never;
	
	/**
	 * Parses an ordinal given as text, so "0" is Always and "3" is Never. Null, non-numeric or
	 * out-of-range input such as "4" or "-1" gives Never.
	 */
	public static ShowTiming parse(String sInt) {
		ShowTiming result = Never;
		try {
			int i = Integer.parseInt(sInt);
			result = ShowTiming.values()[i];
		} catch (Exception e) {
			// Invalid values fall back to Never
		}
		return result;
	}
	
}
