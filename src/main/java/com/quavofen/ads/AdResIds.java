package com.quavofen.ads;

/**
 * Animations a banner plays when it comes in and goes out.
 */
public class AdResIds {

	public static int animIn = android.R.anim.fade_in;

	public static int animOut = android.R.anim.fade_out;
}
