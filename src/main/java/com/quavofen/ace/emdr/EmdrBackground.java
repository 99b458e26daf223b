/*
 * Background styles saved by ordinal; fromIndex maps 0 to 2 back and throws
 * ArrayIndexOutOfBoundsException for other indexes.
 */
package com.quavofen.ace.emdr;

enum EmdrBackground {
	Default,
	HalfTransparent,
	FullTransparent;
	
	public static EmdrBackground fromIndex(int index) {
		return EmdrBackground.values()[index];
	}
}
