/*
 * Linear search; a null array gives false.
 */
package org.mariotaku.twidere.util;

/**
 * Stand-in for the client's array utilities.
 */
public final class ArrayUtils {

	private ArrayUtils() {
	}

	public static boolean contains(final long[] array, final long value) {
		if (array == null) {
			return false;
		}
		for (final long item : array) {
			if (item == value) {
				return true;
			}
		}
		return false;
	}
}
