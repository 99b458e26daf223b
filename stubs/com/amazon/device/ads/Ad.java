/*
 * Stand-in for com.amazon.device.ads.Ad of the Amazon ads SDK: the type of an ad handed to
 * listeners.
 */
package com.amazon.device.ads;

public interface Ad {
}
