/*
 * Chooses how ShareImageTask delivers its result; ShareBase defaults to ScreenShot.
 */
package com.quavofen.mylib.android.share;

public enum ShareMode { ScreenShot, ImageUrl, CreateIntent };
