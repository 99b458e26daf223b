/*
 * Stand-in for com.google.ads.Ad of the legacy AdMob SDK: the type of an ad handed to listeners.
 */
package com.google.ads;

public interface Ad {
}
