package com.quavofen.mylib.android;

enum AnimationPosition {

	Left_Center, Right_Center, TL_Center, TR_Center, BL_Center, BR_Center;

	public static int count = values().length;

	public static AnimationPosition fromOrdinal(int ordinal) {
		AnimationPosition position = values()[ordinal];
		return position;
	}

	public static AnimationPosition random() {
		return fromOrdinal(AppUtils.randomInt(count));
	}
}
