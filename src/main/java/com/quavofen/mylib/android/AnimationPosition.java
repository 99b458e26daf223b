/*
 * Six slide start directions. random picks one by ordinal, and fromOrdinal throws for ordinals
 * outside 0..count-1.
 */
package com.quavofen.mylib.android;

enum AnimationPosition {

	Left_Center, Right_Center, TL_Center, TR_Center, BL_Center, BR_Center;

	public static int count = values().length;

	public static AnimationPosition fromOrdinal(int ordinal) {
		return values()[ordinal];
	}

	public static AnimationPosition random() {
		return fromOrdinal(AppUtils.randomInt(count));
	}
}
